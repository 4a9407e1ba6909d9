package com.jalnodex.colorsplash;

/**
 * Templates of grid type 1: two areas, split at two thirds, a quarter or three quarters.
 */
public class LayoutFourItem extends HorizontalLayout {
    public LayoutFourItem(int theme) {
        super(theme, null);
    }

    @Override
    public void layout() {
        split(0, theme < 3 ? LayoutLine.Orientation.HORIZONTAL : LayoutLine.Orientation.VERTICAL,
                new float[]{2 / 3f, .25f, .75f}[theme % 3]);
    }
}
