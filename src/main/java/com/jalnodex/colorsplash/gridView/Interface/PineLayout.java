package com.jalnodex.colorsplash.gridView.Interface;

import android.graphics.RectF;

import com.jalnodex.colorsplash.LayoutBounds;
import com.jalnodex.colorsplash.LayoutLine;

import java.util.ArrayList;
import java.util.List;

/**
 * A collage layout: areas inside outer bounds, cut apart by split lines.
 */
public interface PineLayout {
    /** What is saved of a layout, and what createLayout rebuilds it from. */
    class Info {
        public int type;
        public float left, top, right, bottom, padding, radius;
        public int color;
        public List<LineInfo> lines = new ArrayList<>();
    }

    class LineInfo {
        public float startX, startY, endX, endY;
    }

    void setOuterBounds(RectF bounds);

    void layout();

    /** The split lines in the order they were made, outer edges not included. */
    List<? extends LayoutLine> getLines();

    List<LayoutBounds> getAreas();

    void updateLines();

    void updateAreas();

    void setPadding(float padding);

    void setRadius(float radius);

    void setColor(int color);

    float getRadius();

    int getColor();
}
