package com.jalnodex.colorsplash;

/**
 * Templates of grid type 8: nine areas in strips.
 */
public class Grid5LayoutItem extends HorizontalLayout {
    public Grid5LayoutItem(int theme) {
        super(theme, new int[][]{{2, 3, 4}, {4, 3, 2}, {2, 2, 2, 3}, {3, 2, 2, 2}, {1, 4, 4}, {4, 4, 1}});
    }
}
