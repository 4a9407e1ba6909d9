/*
 * Exercises EditorUtils' saving, bitmap, asset and small helper methods against Robolectric's
 * application. Saving is checked at the running SDK level by querying MediaStore rows and decoding
 * each stored file. It is checked again with SDK_INT forced to 29, where files must land in
 * Pictures and be passed to the media scanner. The real level is restored in a finally block so
 * later tests are unaffected. Rotation is checked against EXIF orientation codes, and the
 * remaining helpers are pinned by worked values.
 */
package com.jalnodex.colorsplash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SavingAndHelpersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void savesThroughMediaStore() throws Exception {
        // Each save must add one MediaStore row, so the cursor must hold exactly two; blank 6 by 4
        // bitmaps make the decoded size checkable.
        EditorUtils.saveBitmap(app, Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888), "shot");
        EditorUtils.saveBitmapCopy(app, Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888), "copy");
        Cursor rows = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        assertEquals(2, rows.getCount());
        while (rows.moveToNext()) {
            // The DATA column holds a file path that must decode back to the saved 6 by 4 size.
            Bitmap saved = BitmapFactory.decodeFile(rows.getString(0));
            assertEquals(6, saved.getWidth());
            assertEquals(4, saved.getHeight());
        }
        rows.close();
    }

    @Test
    public void savesToPicturesWithScanBeforeAndroid11() throws Exception {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static final field, so it is changed by reflection; 29 is below Android 11,
        // which is API 30.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            File shot = EditorUtils.saveBitmap(app, Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888), "shot");
            File copy = EditorUtils.saveBitmapCopy(app, Bitmap.createBitmap(3, 5, Bitmap.Config.ARGB_8888), "copy");
            File pictures = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
            // The first file's full name is pinned as its title plus .png inside Pictures; the
            // copy is checked by its decoded height, 5, which differs from its width, 3.
            assertEquals(new File(pictures, "shot.png"), shot);
            assertEquals(6, BitmapFactory.decodeFile(shot.getPath()).getWidth());
            assertEquals(5, BitmapFactory.decodeFile(copy.getPath()).getHeight());
            // Both absolute paths must have been handed to the media scanner.
            assertTrue(ShadowMediaScannerConnection.getSavedPaths().containsAll(
                    Arrays.asList(shot.getAbsolutePath(), copy.getAbsolutePath())));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void rotatesByExifOrientation() {
        Bitmap source = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        // Orientation 1 is normal, so the same instance comes back untouched.
        assertSame(source, EditorUtils.rotateBitmap(source, 1));
        // EXIF 6 is a quarter turn, so a 4 by 2 bitmap becomes 2 by 4.
        Bitmap turned = EditorUtils.rotateBitmap(Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888), 6);
        assertEquals(2, turned.getWidth());
        assertEquals(4, turned.getHeight());
        // EXIF 8 is a quarter turn the other way. A copy is passed because the mirror case below
        // shows that transforms recycle their input, and source is still needed.
        assertEquals(4, EditorUtils.rotateBitmap(source.copy(Bitmap.Config.ARGB_8888, true), 8).getHeight());
        source.setPixel(0, 0, Color.RED);
        Bitmap mirrored = EditorUtils.rotateBitmap(source, 2);
        // Mirroring recycles the input bitmap, so callers must not use it afterwards.
        assertTrue(source.isRecycled());
        assertEquals(4, mirrored.getWidth());
        // A horizontal flip maps x to width - 1 - x, so pixel (0,0) of a 4-wide image moves to
        // (3,0).
        assertEquals(Color.RED, mirrored.getPixel(3, 0));
    }

    @Test
    public void everyStickerOpens() {
        assertEquals(28, EditorUtils.boomStickerPaths().size());
        assertEquals(59, EditorUtils.emojiStickerPaths().size());
        assertEquals(79, EditorUtils.flagStickerPaths().size());
        for (List<String> pack : Arrays.asList(EditorUtils.boomStickerPaths(),
                EditorUtils.emojiStickerPaths(), EditorUtils.flagStickerPaths())) {
            // Each listed asset path must decode to a bitmap; the path is used as the failure
            // message.
            for (String path : pack) assertNotNull(path, EditorUtils.loadAssetBitmap(app, path));
        }
        // A missing asset gives null rather than an exception.
        assertNull(EditorUtils.loadAssetBitmap(app, "sticker/boom/99.webp"));
    }

    @Test
    public void smallHelpersFollowTheirComments() throws Exception {
        app.getResources().getDisplayMetrics().density = 2.75f;
        // With density 2.75, 10 dp is 27.5 px, and the helper returns 27, so it truncates instead
        // of rounding.
        assertEquals(27, EditorUtils.dpToPx(app, 10));

        assertFalse(EditorUtils.fileExists(null));
        // A blank path counts as missing.
        assertFalse(EditorUtils.fileExists(" "));
        assertFalse(EditorUtils.fileExists("/no/such/file"));
        assertTrue(EditorUtils.fileExists(File.createTempFile("splash", ".png").getPath()));

        // hasFlag is true when any bit of the mask is set: 6 & 2 = 2 is true, 4 & 2 = 0 is false,
        // and 2 & 3 = 2 is true.
        assertTrue(EditorUtils.hasFlag(6, 2));
        assertFalse(EditorUtils.hasFlag(4, 2));
        assertTrue(EditorUtils.hasFlag(2, 3));

        // Body methods are matched case-sensitively, and a null name throws instead of returning
        // false.
        for (String method : new String[]{"POST", "PATCH", "PUT", "DELETE", "MOVE"}) {
            assertTrue(method, EditorUtils.isBodyMethod(method));
        }
        assertFalse(EditorUtils.isBodyMethod("GET"));
        assertFalse(EditorUtils.isBodyMethod("post"));
        assertThrows(NullPointerException.class, () -> EditorUtils.isBodyMethod(null));
        assertFalse(EditorUtils.isUnsafeMethod("GET"));
        assertFalse(EditorUtils.isUnsafeMethod("HEAD"));
        // Only exact uppercase GET and HEAD count as safe, so lowercase "head" is unsafe.
        assertTrue(EditorUtils.isUnsafeMethod("head"));

        // buildFullUrl keeps the path and query, drops scheme and host, and keeps a trailing
        // question mark even when the query is empty.
        assertEquals("/a?b=1", EditorUtils.buildFullUrl(new HttpRequest("http://example.com/a?b=1")));
        assertEquals("/a", EditorUtils.buildFullUrl(new HttpRequest("http://example.com/a")));
        assertEquals("/a?", EditorUtils.buildFullUrl(new HttpRequest("http://example.com/a?")));
    }
}
