package com.jalnodex.colorsplash;

/**
 * Cell layouts of grid type 3: four areas in one or two strips.
 */
public class SixCellItem extends VerticalLayout {
    public SixCellItem(int theme) {
        super(theme, new int[][]{{1, 3}, {3, 1}, {4}});
    }
}
