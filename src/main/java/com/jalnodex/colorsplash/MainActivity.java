/*
 * Stores the application context for EditorUtils, then shows the first layout from buildLayouts(3)
 * in a grid view.
 */
package com.jalnodex.colorsplash;

import android.app.Activity;
import android.os.Bundle;

import com.jalnodex.colorsplash.PineappleView.MYGridView;
import com.jalnodex.colorsplash.gridView.Interface.PineLayout;

import java.lang.ref.WeakReference;

/**
 * The start: shows one collage layout in the grid view.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is kept rather than the activity, so the static field does not
        // hold this activity alive.
        EditorUtils.appContext = getApplicationContext();
        EditorUtils.appContextRef = new WeakReference<>(EditorUtils.appContext);
        // For a count of 3, buildLayouts gives layouts with three split lines and four areas.
        PineLayout layout = EditorUtils.buildLayouts(3).get(0);
        // Padding insets each area and radius rounds its drawn corners; both are given in dp and
        // turned into pixels for this screen.
        layout.setPadding(EditorUtils.dpToPx(this, 4));
        layout.setRadius(EditorUtils.dpToPx(this, 8));
        MYGridView gridView = new MYGridView(this);
        gridView.setPineLayout(layout);
        setContentView(gridView);
    }
}
