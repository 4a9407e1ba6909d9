package com.jalnodex.colorsplash;

/**
 * Cell layouts of grid type 3: four areas in strips.
 */
public class SixCellItem extends VerticalLayout {
    public SixCellItem(int theme) {
        super(theme, new int[][]{{2, 2}, {1, 3}, {3, 1}});
    }
}
