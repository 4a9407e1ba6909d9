package com.jalnodex.colorsplash;

/**
 * Templates of grid type 6: seven areas in strips.
 */
public class Grid6LayoutItem extends HorizontalLayout {
    public Grid6LayoutItem(int theme) {
        super(theme, new int[][]{{4, 3}, {2, 2, 3}, {3, 2, 2}, {2, 3, 2}, {1, 3, 3}, {3, 3, 1}});
    }
}
