/*
 * Robolectric tests of the layout engine. They check how createSplitLine places and attaches a
 * line, and that buildLayouts(n) gives layouts with n lines and n + 1 areas. Those areas must not
 * overlap, must cover the bounds, and no tiling may repeat. They also check that createLayout
 * restores saved lines and picks the engine class by type.
 */
package com.jalnodex.colorsplash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.RectF;

import com.jalnodex.colorsplash.gridView.Interface.PineLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    @Test
    public void createSplitLineAttachesBothOrientations() {
        // An empty Info has no lines, so after setOuterBounds there is one area spanning x 0 to
        // 200 and y 100 to 500.
        HorizontalLayout layout = new HorizontalLayout(new PineLayout.Info());
        layout.setOuterBounds(new RectF(0, 100, 200, 500));
        LayoutBounds b = layout.getAreas().get(0);

        // A ratio of 0.25 of the height 400 below the top 100 puts the line at y = 200.
        SplitLine h = EditorUtils.createSplitLine(b, LayoutLine.Orientation.HORIZONTAL, 0.25f);
        assertEquals("PointF(0.0, 200.0) PointF(200.0, 200.0)", h.startPoint() + " " + h.endPoint());
        assertSame(b.leftLine, h.attachStart);
        assertSame(b.rightLine, h.attachEnd);
        assertSame(b.topLine, h.upperLine);
        assertSame(b.bottomLine, h.lowerLine);

        SplitLine v = EditorUtils.createSplitLine(b, LayoutLine.Orientation.VERTICAL, 0.5f);
        assertEquals("PointF(100.0, 100.0) PointF(100.0, 500.0)", v.startPoint() + " " + v.endPoint());
        assertSame(b.topLine, v.attachStart);
        assertSame(b.bottomLine, v.attachEnd);
        // For a vertical line, upperLine is the area's right edge and lowerLine its left.
        assertSame(b.rightLine, v.upperLine);
        assertSame(b.leftLine, v.lowerLine);
        assertEquals(0.5f, v.ratio, 0f);
        // Re-fitted to the lines it is attached to, it still runs from the top down to the bottom.
        v.update();
        assertEquals("PointF(100.0, 100.0) PointF(100.0, 500.0)", v.startPoint() + " " + v.endPoint());
    }

    @Test
    public void buildLayoutsCutsEachGridTypeIntoDistinctTilings() {
        // Counts of layouts per class for each n; index 0 is unused.
        String[] expected = {"", "{FourCellItem=4, LayoutFourItem=6}", "{TwoCellItem=2, LayoutGrid2Item=6}",
                "{SixCellItem=6, Grid3LayoutItem=6}", "{SevenCellItem=7, LayoutGridItem=8}", "{Grid17LayoutItem=17}",
                "{DoubleCellItem=2, Grid6LayoutItem=12}", "{SingleCellItem=1, Grid4LayoutItem=9}",
                "{Grid5LayoutItem=11}", "{LayoutGrid7Item=8}"};
        for (int n = 1; n <= 9; n++) {
            Map<String, Integer> names = new LinkedHashMap<>();
            Set<String> tilings = new HashSet<>();
            for (PineLayout layout : EditorUtils.buildLayouts(n)) {
                String name = layout.getClass().getSimpleName();
                names.merge(name, 1, Integer::sum);
                // 2520 divides evenly by every count from 1 to 10, so equal splits give
                // whole-number edges.
                layout.setOuterBounds(new RectF(0, 0, 2520, 2520));
                layout.layout();
                layout.updateAreas();
                assertEquals(name, n, layout.getLines().size());
                assertEquals(name, n + 1, layout.getAreas().size());
                float covered = 0;
                List<String> rects = new ArrayList<>();
                for (LayoutBounds a : layout.getAreas()) {
                    covered += a.width() * a.height();
                    for (LayoutBounds o : layout.getAreas()) {
                        // With no padding, neighbouring areas only touch; RectF.intersects does
                        // not count shared edges.
                        assertTrue(name, a == o || !RectF.intersects(a.area, o.area));
                    }
                    rects.add(a.area.toShortString());
                }
                // The areas' bounds must add up to the whole 2520 by 2520 square.
                assertEquals(name, 2520f * 2520f, covered, 1f);
                // Sorting the rectangle strings identifies a tiling whatever the order of its
                // areas.
                assertTrue(name + " repeats another layout", tilings.add(new TreeSet<>(rects).toString()));
            }
            assertEquals(expected[n], names.toString());
        }
        // Counts outside 1 to 9 give no layouts.
        assertTrue(EditorUtils.buildLayouts(0).isEmpty());
        assertTrue(EditorUtils.buildLayouts(10).isEmpty());
    }

    @Test
    public void createLayoutRestoresLinesAndRefitsAttachedOnes() {
        PineLayout.Info info = new PineLayout.Info();
        info.right = 100;
        info.bottom = 100;
        info.padding = 2;
        info.radius = 5;
        info.color = Color.RED;
        // A vertical line at x = 30 cuts the 100 wide square at a ratio of 0.3.
        info.lines.add(line(30, 0, 30, 100));
        // Saved before the first line moved to x = 30: its start is re-fitted to that line.
        info.lines.add(line(50, 50, 100, 50));

        PineLayout layout = EditorUtils.createLayout(info);
        assertSame(HorizontalLayout.class, layout.getClass());
        assertEquals(Color.RED, layout.getColor());
        assertEquals(30f, layout.getLines().get(1).startPoint().x, 0f);
        List<String> areas = new ArrayList<>();
        for (LayoutBounds a : layout.getAreas()) areas.add(a.area.toShortString());
        // Each area is inset by the padding of 2, so the left area at x 0 to 30 draws at 2 to 28.
        // The upper half keeps its index and the lower half follows it.
        assertEquals("[[2.0,2.0][28.0,98.0], [32.0,2.0][98.0,48.0], [32.0,52.0][98.0,98.0]]", areas.toString());

        // Types 1 and 7 give a VerticalLayout, and type 0 the plain HorizontalLayout.
        info.type = 1;
        assertTrue(EditorUtils.createLayout(info) instanceof VerticalLayout);
        info.type = 7;
        assertTrue(EditorUtils.createLayout(info) instanceof VerticalLayout);
        info.type = 0;
        assertFalse(EditorUtils.createLayout(info) instanceof VerticalLayout);
    }

    private static PineLayout.LineInfo line(float startX, float startY, float endX, float endY) {
        PineLayout.LineInfo line = new PineLayout.LineInfo();
        line.startX = startX;
        line.startY = startY;
        line.endX = endX;
        line.endY = endY;
        return line;
    }
}
