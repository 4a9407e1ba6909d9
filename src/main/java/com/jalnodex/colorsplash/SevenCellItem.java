package com.jalnodex.colorsplash;

/**
 * Cell layouts of grid type 4: five areas in two strips.
 */
public class SevenCellItem extends VerticalLayout {
    public SevenCellItem(int theme) {
        super(theme, new int[][]{{2, 3}, {3, 2}, {1, 4}, {4, 1}});
    }
}
