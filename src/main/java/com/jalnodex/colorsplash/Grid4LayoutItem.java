package com.jalnodex.colorsplash;

/**
 * Templates of grid type 7: eight areas in strips.
 */
public class Grid4LayoutItem extends HorizontalLayout {
    public Grid4LayoutItem(int theme) {
        super(theme, new int[][]{{2, 3, 3}, {3, 2, 3}, {3, 3, 2}, {1, 1, 3, 3}, {1, 3, 4}});
    }
}
