package com.jalnodex.colorsplash;

import android.graphics.PointF;

/**
 * A straight line of a collage layout, running from its start point to its end point.
 */
public interface LayoutLine {
    enum Orientation { HORIZONTAL, VERTICAL }

    PointF startPoint();

    PointF endPoint();
}
