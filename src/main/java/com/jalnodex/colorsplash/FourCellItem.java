package com.jalnodex.colorsplash;

/**
 * Cell layouts of grid type 1: two areas, split in half or at a third.
 */
public class FourCellItem extends VerticalLayout {
    public FourCellItem(int theme) {
        super(theme, null);
    }

    @Override
    public void layout() {
        split(0, theme < 2 ? LayoutLine.Orientation.HORIZONTAL : LayoutLine.Orientation.VERTICAL,
                theme % 2 == 0 ? .5f : 1 / 3f);
    }
}
