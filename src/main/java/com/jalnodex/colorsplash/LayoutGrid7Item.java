package com.jalnodex.colorsplash;

/**
 * Templates of grid type 9: ten areas in strips.
 */
public class LayoutGrid7Item extends HorizontalLayout {
    public LayoutGrid7Item(int theme) {
        super(theme, new int[][]{{3, 3, 4}, {4, 3, 3}, {2, 3, 3, 2}, {5, 5}});
    }
}
