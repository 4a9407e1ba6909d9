/*
 * A stateless dialog button listener that cancels whichever dialog was clicked, so the one shared
 * instance can serve any dialog.
 */
package com.jalnodex.colorsplash;

import android.content.DialogInterface;

/**
 * Cancels the dialog whose button was clicked.
 */
public class CancelClickListener implements DialogInterface.OnClickListener {
    public static final CancelClickListener INSTANCE = new CancelClickListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
