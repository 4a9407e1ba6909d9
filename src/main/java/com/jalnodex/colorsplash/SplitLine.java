package com.jalnodex.colorsplash;

import android.graphics.PointF;

/**
 * A line that splits one area of a layout in two; its ends are attached to two other lines.
 */
public class SplitLine implements LayoutLine {
    public LayoutLine attachStart;
    public LayoutLine attachEnd;
    public LayoutLine upperLine;
    public LayoutLine lowerLine;
    public float ratio;
    private final PointF start;
    private final PointF end;

    public SplitLine(PointF start, PointF end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public PointF startPoint() {
        return start;
    }

    @Override
    public PointF endPoint() {
        return end;
    }

    public Orientation orientation() {
        return start.y == end.y ? Orientation.HORIZONTAL : Orientation.VERTICAL;
    }

    /**
     * Moves the two ends onto the lines they are attached to.
     */
    public void update() {
        if (orientation() == Orientation.HORIZONTAL) {
            start.x = attachStart.startPoint().x;
            end.x = attachEnd.startPoint().x;
        } else {
            start.y = attachStart.startPoint().y;
            end.y = attachEnd.startPoint().y;
        }
    }
}
