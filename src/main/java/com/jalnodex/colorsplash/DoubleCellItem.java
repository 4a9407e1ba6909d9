package com.jalnodex.colorsplash;

/**
 * Cell layouts of grid type 6: seven areas in two strips.
 */
public class DoubleCellItem extends VerticalLayout {
    public DoubleCellItem(int theme) {
        super(theme, new int[][]{{3, 4}});
    }
}
