package com.jalnodex.colorsplash;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import com.jalnodex.colorsplash.gridView.Interface.PineLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The collage layout engine: it starts from one area and cuts it with split lines, each line
 * splitting one area in two. A layout made from an Info rebuilds the Info's lines; a theme
 * layout cuts the strips of its theme's row in the themes table.
 */
public class HorizontalLayout implements PineLayout {
    private final Info info;
    protected final int theme;
    private final int[][] themes;
    private final List<LayoutBounds> areas = new ArrayList<>();
    private final List<SplitLine> lines = new ArrayList<>();
    private float padding;
    private float radius;
    private int color = Color.WHITE;

    public HorizontalLayout(Info info) {
        this(info, 0, null);
    }

    protected HorizontalLayout(int theme, int[][] themes) {
        this(null, theme, themes);
    }

    private HorizontalLayout(Info info, int theme, int[][] themes) {
        this.info = info;
        this.theme = theme;
        this.themes = themes;
    }

    @Override
    public void setOuterBounds(RectF bounds) {
        areas.clear();
        lines.clear();
        PointF leftTop = new PointF(bounds.left, bounds.top);
        PointF rightTop = new PointF(bounds.right, bounds.top);
        PointF leftBottom = new PointF(bounds.left, bounds.bottom);
        PointF rightBottom = new PointF(bounds.right, bounds.bottom);
        LayoutBounds whole = new LayoutBounds();
        whole.leftLine = new SplitLine(leftTop, leftBottom);
        whole.topLine = new SplitLine(leftTop, rightTop);
        whole.rightLine = new SplitLine(rightTop, rightBottom);
        whole.bottomLine = new SplitLine(leftBottom, rightBottom);
        areas.add(whole);
    }

    /**
     * Cuts the outer bounds: an Info's lines in order, each splitting the area that holds its
     * middle, or else the theme's row of strips, in rows for an even theme and columns for an odd.
     */
    @Override
    public void layout() {
        if (info == null) {
            strips(theme % 2 == 0, themes[theme / 2]);
            return;
        }
        for (LineInfo line : info.lines) {
            float x = (line.startX + line.endX) / 2;
            float y = (line.startY + line.endY) / 2;
            for (int i = 0; i < areas.size(); i++) {
                LayoutBounds a = areas.get(i);
                if (a.left() < x && x < a.right() && a.top() < y && y < a.bottom()) {
                    if (line.startY == line.endY) {
                        split(i, LayoutLine.Orientation.HORIZONTAL, (y - a.top()) / a.height());
                    } else {
                        split(i, LayoutLine.Orientation.VERTICAL, (x - a.left()) / a.width());
                    }
                    break;
                }
            }
        }
    }

    /**
     * Splits area index at the ratio: the top or left part keeps the index, the other follows it.
     */
    protected void split(int index, LayoutLine.Orientation orientation, float ratio) {
        LayoutBounds first = areas.get(index);
        SplitLine line = EditorUtils.createSplitLine(first, orientation, ratio);
        LayoutBounds second = new LayoutBounds();
        second.leftLine = first.leftLine;
        second.topLine = first.topLine;
        second.rightLine = first.rightLine;
        second.bottomLine = first.bottomLine;
        if (orientation == LayoutLine.Orientation.HORIZONTAL) {
            first.bottomLine = line;
            second.topLine = line;
        } else {
            first.rightLine = line;
            second.leftLine = line;
        }
        lines.add(line);
        areas.add(index + 1, second);
    }

    /**
     * Cuts the whole bounds into equal rows (or columns), then row i into counts[i] equal parts.
     */
    protected void strips(boolean rows, int... counts) {
        LayoutLine.Orientation along = rows ? LayoutLine.Orientation.HORIZONTAL : LayoutLine.Orientation.VERTICAL;
        LayoutLine.Orientation across =
                rows ? LayoutLine.Orientation.VERTICAL : LayoutLine.Orientation.HORIZONTAL;
        splitEqually(0, along, counts.length);
        for (int i = counts.length - 1; i >= 0; i--) {
            splitEqually(i, across, counts[i]);
        }
    }

    private void splitEqually(int index, LayoutLine.Orientation orientation, int parts) {
        for (int i = 0; i < parts - 1; i++) {
            split(index + i, orientation, 1f / (parts - i));
        }
    }

    @Override
    public List<SplitLine> getLines() {
        return lines;
    }

    @Override
    public List<LayoutBounds> getAreas() {
        return areas;
    }

    @Override
    public void updateLines() {
        for (SplitLine line : lines) {
            line.update();
        }
    }

    @Override
    public void updateAreas() {
        for (LayoutBounds area : areas) {
            area.update(padding);
        }
    }

    @Override
    public void setPadding(float padding) {
        this.padding = padding;
    }

    @Override
    public void setRadius(float radius) {
        this.radius = radius;
    }

    @Override
    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public float getRadius() {
        return radius;
    }

    @Override
    public int getColor() {
        return color;
    }
}
