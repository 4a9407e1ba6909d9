package com.jalnodex.colorsplash;

import android.graphics.RectF;

/**
 * One area of a collage layout, bounded by four lines.
 */
public class LayoutBounds {
    public LayoutLine leftLine;
    public LayoutLine topLine;
    public LayoutLine rightLine;
    public LayoutLine bottomLine;
    /** The rectangle that is drawn: the bounds inset by the layout's padding. */
    public final RectF area = new RectF();

    public float left() {
        return leftLine.startPoint().x;
    }

    public float top() {
        return topLine.startPoint().y;
    }

    public float right() {
        return rightLine.startPoint().x;
    }

    public float bottom() {
        return bottomLine.startPoint().y;
    }

    public float width() {
        return right() - left();
    }

    public float height() {
        return bottom() - top();
    }

    public void update(float padding) {
        area.set(left() + padding, top() + padding, right() - padding, bottom() - padding);
    }
}
