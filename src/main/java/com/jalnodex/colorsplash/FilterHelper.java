package com.jalnodex.colorsplash;

import android.graphics.Bitmap;

import org.wysaid.nativePort.CGEImageHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Filter runs on the shared engine, and small list and string helpers.
 */
public class FilterHelper {
    /**
     * Binds the engine and returns a handler holding the bitmap; the caller releases the engine.
     */
    public static CGEImageHandler createHandler(FilterEngine engine, Bitmap bitmap) {
        engine.bind();
        CGEImageHandler handler = new CGEImageHandler();
        handler.initWithBitmap(bitmap);
        return handler;
    }

    public static Bitmap applyFilter(FilterEngine engine, Bitmap bitmap, String config) {
        CGEImageHandler handler = createHandler(engine, bitmap);
        handler.setFilterWithConfig(config);
        handler.processFilters();
        Bitmap result = handler.getResultBitmap();
        engine.release();
        return result;
    }

    public static List<String> arrayListOf(String... items) {
        List<String> list = new ArrayList<>();
        Collections.addAll(list, items);
        return list;
    }

    public static void addAll(List<String> list, String... items) {
        Collections.addAll(list, items);
    }

    public static String concat(String a, String b) {
        return a + b;
    }
}
