package com.jalnodex.colorsplash;

import androidx.core.content.ContextCompat;

/**
 * checkSelfPermission(Context, String) is androidx's ContextCompat.checkSelfPermission.
 */
public class PermissionHelper extends ContextCompat {
}
