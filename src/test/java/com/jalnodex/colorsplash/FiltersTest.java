/*
 * Robolectric tests of EditorUtils' image filters on a 30 by 10 bitmap of three flat colour bands,
 * so each result can be checked inside a band and next to a band edge.
 */
package com.jalnodex.colorsplash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FiltersTest {
    /** Three flat bands, red, green and blue, each 10 pixels wide. */
    private static Bitmap bands() {
        Bitmap bitmap = Bitmap.createBitmap(30, 10, Bitmap.Config.ARGB_8888);
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        for (int x = 0; x < 30; x++) {
            // x / 10 picks the band: x 0 to 9 is red, 10 to 19 green, 20 to 29 blue.
            for (int y = 0; y < 10; y++) bitmap.setPixel(x, y, colors[x / 10]);
        }
        return bitmap;
    }

    @Test
    public void desaturateAndSaturationZeroGiveLuminanceGrey() {
        Bitmap grey = EditorUtils.desaturate(bands());
        assertEquals(30, grey.getWidth());
        assertEquals(10, grey.getHeight());
        // The greys are 255 times the common luminance weights 0.299, 0.587 and 0.114, rounded:
        // 76, 150 and 29.
        assertEquals(Color.rgb(76, 76, 76), grey.getPixel(5, 5));
        assertEquals(Color.rgb(150, 150, 150), grey.getPixel(15, 5));
        assertEquals(Color.rgb(29, 29, 29), grey.getPixel(25, 5));
        assertTrue(grey.sameAs(EditorUtils.applyFilterConfig(bands(), "@adjust saturation 0")));
    }

    @Test
    public void blurSoftensEdgesOnly() {
        Bitmap source = bands();
        Bitmap blurred = EditorUtils.blur(source);
        // A plain blur must match a blur of intensity 6 pixel for pixel.
        assertTrue(blurred.sameAs(EditorUtils.blurWithIntensity(source, 6)));
        // Pixels 2 and 15 lie at least 5 pixels from any colour change and stay the same; pixels 9
        // and 20 sit beside a band edge and change.
        assertEquals(source.getPixel(2, 5), blurred.getPixel(2, 5));
        assertEquals(source.getPixel(15, 5), blurred.getPixel(15, 5));
        assertNotEquals(source.getPixel(9, 5), blurred.getPixel(9, 5));
        assertNotEquals(source.getPixel(20, 5), blurred.getPixel(20, 5));
    }

    @Test
    public void defaultFilterKeepsPixels() {
        Bitmap source = bands();
        assertTrue(source.sameAs(EditorUtils.applyDefaultFilter(source)));
    }
}
