/*
 * Draws a collage layout filling the view. It cuts the layout to the view's size whenever the size
 * or the layout changes. Each draw fills the layout's colour, then draws every area as a grey
 * rounded placeholder, then outlines the highlighted, previous, replace and selected areas and the
 * handled line. The public mark fields are read on each draw, so a caller must invalidate the view
 * after changing them.
 */
package com.jalnodex.colorsplash.PineappleView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.jalnodex.colorsplash.LayoutBounds;
import com.jalnodex.colorsplash.LayoutLine;
import com.jalnodex.colorsplash.gridView.Interface.PineLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a collage layout over the whole view: its colour behind, each area as a placeholder, and
 * the selection marks in colours of their own.
 */
public class MYGridView extends View {
    private static final int AREA_COLOR = 0xFFB0BEC5;
    public LayoutBounds selectedArea;
    public LayoutBounds replaceArea;
    public LayoutBounds previousArea;
    public LayoutLine handlingLine;
    public List<LayoutBounds> highlightedAreas = new ArrayList<>();
    /**
     * One paint serves every drawing call, so each use sets its colour (and drawArea its style)
     * before drawing.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PineLayout pineLayout;

    public MYGridView(Context context) {
        super(context);
        // The stroke width only affects outlines and the handled line; fills ignore it.
        paint.setStrokeWidth(8);
    }

    public void setPineLayout(PineLayout pineLayout) {
        this.pineLayout = pineLayout;
        // Cuts the new layout at once if the view already has a size; before the first layout pass
        // the size is 0, and the call returns early until the real size arrives.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A zero width or height would give empty areas, so cutting waits for a real size.
        if (pineLayout == null || w == 0 || h == 0) return;
        // setOuterBounds clears the old areas and lines, so the layout is rebuilt from one area.
        // layout() then cuts it, and updateAreas applies the padding, which needs the cut areas.
        pineLayout.setOuterBounds(new RectF(0, 0, w, h));
        pineLayout.layout();
        pineLayout.updateAreas();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pineLayout == null) return;
        canvas.drawColor(pineLayout.getColor());
        for (LayoutBounds area : pineLayout.getAreas()) {
            drawArea(canvas, area, AREA_COLOR, Paint.Style.FILL);
        }
        for (LayoutBounds area : highlightedAreas) {
            drawArea(canvas, area, Color.GREEN, Paint.Style.STROKE);
        }
        // Later outlines are drawn over earlier ones, so the selected area's blue outline ends on
        // top when marks share an area.
        drawArea(canvas, previousArea, Color.YELLOW, Paint.Style.STROKE);
        drawArea(canvas, replaceArea, Color.MAGENTA, Paint.Style.STROKE);
        drawArea(canvas, selectedArea, Color.BLUE, Paint.Style.STROKE);
        if (handlingLine != null) {
            paint.setColor(Color.RED);
            canvas.drawLine(handlingLine.startPoint().x, handlingLine.startPoint().y,
                    handlingLine.endPoint().x, handlingLine.endPoint().y, paint);
        }
    }

    private void drawArea(Canvas canvas, LayoutBounds area, int color, Paint.Style style) {
        // An unset mark is null and is skipped.
        if (area == null) return;
        paint.setColor(color);
        paint.setStyle(style);
        // The padded rectangle is drawn, not the bounds, so the gaps between areas show the
        // background colour.
        canvas.drawRoundRect(area.area, pineLayout.getRadius(), pineLayout.getRadius(), paint);
    }
}
