package com.jalnodex.colorsplash;

import androidx.core.app.ActivityCompat;

/**
 * requestPermissions(Activity, String[], int) is androidx's ActivityCompat.requestPermissions.
 */
public class ActivityPermissions extends ActivityCompat {
}
