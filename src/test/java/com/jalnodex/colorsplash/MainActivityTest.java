/*
 * Starts the main activity under Robolectric and checks two things: that startup stores the
 * application context in EditorUtils, and that the first content child, a grid view, renders as a
 * two-by-two layout.
 */
package com.jalnodex.colorsplash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;

import com.jalnodex.colorsplash.PineappleView.MYGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startShowsGridLaidOutIntoAreas() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertSame(activity.getApplicationContext(), EditorUtils.appContextRef.get());
        // The cast fails with ClassCastException if the activity's first content child is not this
        // grid view.
        MYGridView view = (MYGridView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        Bitmap shot = EditorUtils.captureGridView(view, view.getWidth());
        int w = shot.getWidth();
        int h = shot.getHeight();
        // Two rows of two areas: the middle is the gap between them, in the layout's colour.
        assertEquals(Color.WHITE, shot.getPixel(w / 2, h / 2));
        assertNotEquals(Color.WHITE, shot.getPixel(w / 4, h / 4));
        // The top-left and bottom-right quarter centres must share one non-white colour, so
        // diagonal areas render alike.
        assertEquals(shot.getPixel(w / 4, h / 4), shot.getPixel(3 * w / 4, 3 * h / 4));
    }
}
