package com.jalnodex.colorsplash;

/**
 * Templates of grid type 3: four areas in three strips.
 */
public class Grid3LayoutItem extends HorizontalLayout {
    public Grid3LayoutItem(int theme) {
        super(theme, new int[][]{{1, 1, 2}, {1, 2, 1}, {2, 1, 1}});
    }
}
