/*
 * Drives EditorUtils' permission helpers against a FragmentActivity under Robolectric, with
 * permissions granted or denied through the shadow application. Dialog tests click a button and
 * idle the main looper before reading what was started. Request tests read the last permission
 * request the shadow recorded, send a result back through the activity and check which request
 * code reaches the attached fragment. JUnit creates a new instance for each test, so every test
 * gets a fresh activity and fragment.
 */
package com.jalnodex.colorsplash;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {
    /** Records the request code that reaches the fragment's permission result callback. */
    public static class ResultFragment extends Fragment {
        /**
         * Stays 0 until a permission result is delivered to this fragment.
         */
        int resultCode;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            resultCode = requestCode;
        }
    }

    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    private final ResultFragment fragment = new ResultFragment();

    private void addFragment() {
        // commitNow attaches the fragment synchronously, so fragment-based checks can request
        // permissions straight after this call.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
    }

    @Test
    public void permissionDialogGoesToSettingsOrCancels() {
        EditorUtils.showPermissionDialog(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs any work the click posted, so the settings intent has been started before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        // The settings screen is opened for this app's own package URI.
        assertEquals("package:com.jalnodex.colorsplash", intent.getDataString());

        EditorUtils.showPermissionDialog(activity);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        boolean[] cancelled = {false};
        // A cancel listener fires on cancel but not on a plain dismiss, so the flag shows that the
        // negative button cancels the dialog.
        dialog.setOnCancelListener(d -> cancelled[0] = true);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled[0]);
        // getNextStartedActivity already consumed the earlier settings intent, so null here means
        // cancelling started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void activityIsAliveUntilFinishingOrDestroyed() {
        // A null activity counts as alive.
        assertTrue(EditorUtils.isActivityAlive(null));
        assertTrue(EditorUtils.isActivityAlive(activity));
        activity.finish();
        assertFalse(EditorUtils.isActivityAlive(activity));
        // A second activity is built because the first one is already finishing; this one goes
        // through the full lifecycle to destroyed.
        ActivityController<FragmentActivity> other = Robolectric.buildActivity(FragmentActivity.class).setup();
        other.pause().stop().destroy();
        assertFalse(EditorUtils.isActivityAlive(other.get()));
    }

    @Test
    public void grantedChecksAskForNothing() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        addFragment();
        assertTrue(EditorUtils.checkCameraPermission(fragment));
        assertTrue(EditorUtils.ensureStoragePermission(activity));
        assertTrue(EditorUtils.ensureStoragePermissionFragment(fragment));
        // No permission request was recorded, so granted checks return true without asking.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void deniedChecksRequestWithTheirCodes() {
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        addFragment();

        assertFalse(EditorUtils.ensureStoragePermission(activity));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Activity storage requests use code 3; the camera code, 1, is checked through the
        // fragment below.
        assertEquals(3, request.requestCode);
        assertArrayEquals(PermissionConstants.STORAGE_PERMISSIONS, request.requestedPermissions);

        assertFalse(EditorUtils.checkCameraPermission(fragment));
        // Fragment requests are recorded on the host activity, and the result must come back to
        // the fragment with the fragment's own code.
        assertEquals(1, answerLastRequest(PermissionConstants.CAMERA_PERMISSIONS));
        assertFalse(EditorUtils.ensureStoragePermissionFragment(fragment));
        assertEquals(3, answerLastRequest(PermissionConstants.STORAGE_PERMISSIONS));
    }

    /**
     * Asserts that the last request asked for exactly the expected permissions, then delivers a
     * result through the activity using the recorded code unchanged. All results are 0, which is
     * PERMISSION_GRANTED. Returns the code the fragment received, so only that code is compared.
     */
    private int answerLastRequest(String[] expected) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(expected, request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, expected, new int[expected.length]);
        return fragment.resultCode;
    }
}
