package com.jalnodex.colorsplash;

/**
 * Templates of grid type 4: five areas in three strips.
 */
public class LayoutGridItem extends HorizontalLayout {
    public LayoutGridItem(int theme) {
        super(theme, new int[][]{{1, 2, 2}, {2, 1, 2}, {2, 2, 1}, {1, 1, 3}});
    }
}
