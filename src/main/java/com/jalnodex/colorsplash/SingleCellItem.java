package com.jalnodex.colorsplash;

/**
 * The cell layout of grid type 7: eight areas in two rows.
 */
public class SingleCellItem extends VerticalLayout {
    public SingleCellItem(int theme) {
        super(theme, new int[][]{{4, 4}});
    }
}
