package com.jalnodex.colorsplash;

/**
 * Templates of grid type 5: six areas in strips.
 */
public class Grid17LayoutItem extends HorizontalLayout {
    public Grid17LayoutItem(int theme) {
        super(theme, new int[][]{{3, 3}, {2, 4}, {4, 2}, {1, 5}, {1, 2, 3}, {3, 2, 1}, {1, 4, 1}, {2, 1, 3}, {3, 1, 2}});
    }
}
