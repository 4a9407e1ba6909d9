package com.jalnodex.colorsplash;

/**
 * Templates of grid type 2: three areas in two strips, or a half and two quarters.
 */
public class LayoutGrid2Item extends HorizontalLayout {
    public LayoutGrid2Item(int theme) {
        super(theme, new int[][]{{1, 2}, {2, 1}});
    }

    @Override
    public void layout() {
        if (theme < 4) {
            super.layout();
            return;
        }
        LayoutLine.Orientation orientation =
                theme == 4 ? LayoutLine.Orientation.HORIZONTAL : LayoutLine.Orientation.VERTICAL;
        split(0, orientation, .5f);
        split(1, orientation, .5f);
    }
}
