package com.jalnodex.colorsplash;

/**
 * The layout engine for saved layouts of a type other than 0, and the base of the cell layouts.
 */
public class VerticalLayout extends HorizontalLayout {
    public VerticalLayout(Info info) {
        super(info);
    }

    protected VerticalLayout(int theme, int[][] themes) {
        super(theme, themes);
    }
}
