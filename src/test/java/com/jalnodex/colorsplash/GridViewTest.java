/*
 * Checks that capturing a grid view scales its layout to the requested width with the same aspect
 * ratio, and clears every selection mark first so none shows in the bitmap.
 */
package com.jalnodex.colorsplash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.jalnodex.colorsplash.PineappleView.MYGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GridViewTest {
    @Test
    public void captureScalesLayoutWithoutSelectionMarks() {
        MYGridView view = new MYGridView(RuntimeEnvironment.getApplication());
        // The view is given a size first, so setPineLayout cuts the layout at once and its areas
        // and lines exist below.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1350, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1350);
        // Two rows, the lower one cut in three columns; the first line is the one between rows.
        SixCellItem layout = new SixCellItem(0);
        layout.setPadding(20);
        layout.setColor(Color.BLACK);
        view.setPineLayout(layout);
        view.selectedArea = layout.getAreas().get(0);
        view.previousArea = layout.getAreas().get(1);
        view.replaceArea = layout.getAreas().get(2);
        view.highlightedAreas.add(layout.getAreas().get(3));
        view.handlingLine = layout.getLines().get(0);

        // 1600 / 1080 scales the 1350 height to 1600 * 1350 / 1080 = 2000.
        Bitmap shot = EditorUtils.captureGridView(view, 1600);

        assertEquals(1600, shot.getWidth());
        assertEquals(2000, shot.getHeight());
        // Capturing leaves every mark on the view cleared, not only hidden in the shot.
        assertNull(view.selectedArea);
        assertNull(view.previousArea);
        assertNull(view.replaceArea);
        assertNull(view.handlingLine);
        assertTrue(view.highlightedAreas.isEmpty());
        // The point (800, 500) lies inside the upper area, which was the selected one.
        int area = shot.getPixel(800, 500);
        assertNotEquals(Color.BLACK, area);
        // The lower right area reaches the bitmap's corner, the gaps show the layout's colour.
        assertEquals(area, shot.getPixel(1500, 1900));
        // The rows meet at 1350 / 2 = 675, scaled to 1000, where the padding gap shows black.
        assertEquals(Color.BLACK, shot.getPixel(800, 1000));
        // The lower row's first column edge lies at a third of the width.
        assertEquals(Color.BLACK, shot.getPixel(1600 / 3, 1500));
        // Where the marks' outlines would be, the areas show plain.
        assertEquals(area, shot.getPixel(33, 500));
        assertEquals(area, shot.getPixel(800, 33));
    }
}
