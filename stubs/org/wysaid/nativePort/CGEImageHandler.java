package org.wysaid.nativePort;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Stand-in for the GPU image filter library's handler, whose native code runs only on a device.
 * It does the same work on the CPU for the configs this project uses: "@adjust saturation v"
 * (0 grey, 1 unchanged), "@blur lerp v" (a box blur mixed into the image by v) and "" (unchanged).
 * The intensity mixes the filtered image into the source (1 = fully filtered).
 */
public class CGEImageHandler {
    private static final int BLUR_RADIUS = 4;
    private Bitmap source;
    /** A copy of the source until the filters have run. */
    private Bitmap result;
    private String config = "";
    private float intensity = 1f;

    public boolean initWithBitmap(Bitmap bitmap) {
        source = bitmap;
        result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        return true;
    }

    public void setFilterWithConfig(String config) {
        this.config = config;
    }

    public void setFilterIntensity(float intensity) {
        this.intensity = intensity;
    }

    public void processFilters() {
        String[] words = config.trim().split("\\s+");
        if (words.length < 3) {
            return;
        }
        int w = source.getWidth();
        int h = source.getHeight();
        int[] src = new int[w * h];
        source.getPixels(src, 0, w, 0, 0, w, h);
        boolean blur = words[0].equals("@blur");
        // Blur mixes the blurred image in by v; saturation v keeps v of the colour, so it mixes
        // grey in by 1 - v.
        float value = Float.parseFloat(words[2]);
        float mix = (blur ? value : 1 - value) * intensity;
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = src[y * w + x];
                float[] target = blur ? boxAverage(src, w, h, x, y) : grey(c);
                out[y * w + x] = Color.argb(Color.alpha(c),
                        Math.round(target[0] * mix + Color.red(c) * (1 - mix)),
                        Math.round(target[1] * mix + Color.green(c) * (1 - mix)),
                        Math.round(target[2] * mix + Color.blue(c) * (1 - mix)));
            }
        }
        result.setPixels(out, 0, w, 0, 0, w, h);
    }

    public Bitmap getResultBitmap() {
        return result;
    }

    private static float[] grey(int c) {
        float l = 0.299f * Color.red(c) + 0.587f * Color.green(c) + 0.114f * Color.blue(c);
        return new float[]{l, l, l};
    }

    private static float[] boxAverage(int[] src, int w, int h, int x, int y) {
        float[] sum = new float[3];
        int n = 0;
        for (int j = Math.max(0, y - BLUR_RADIUS); j <= Math.min(h - 1, y + BLUR_RADIUS); j++) {
            for (int i = Math.max(0, x - BLUR_RADIUS); i <= Math.min(w - 1, x + BLUR_RADIUS); i++) {
                int c = src[j * w + i];
                sum[0] += Color.red(c);
                sum[1] += Color.green(c);
                sum[2] += Color.blue(c);
                n++;
            }
        }
        return new float[]{sum[0] / n, sum[1] / n, sum[2] / n};
    }
}
