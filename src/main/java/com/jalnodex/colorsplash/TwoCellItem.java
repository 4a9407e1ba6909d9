package com.jalnodex.colorsplash;

/**
 * Cell layouts of grid type 2: three equal rows or columns.
 */
public class TwoCellItem extends VerticalLayout {
    public TwoCellItem(int theme) {
        super(theme, new int[][]{{1, 1, 1}});
    }
}
