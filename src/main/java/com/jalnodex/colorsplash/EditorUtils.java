/*
 * Static helpers for the editor: permission checks that request missing grants with fixed request
 * codes (1 for camera, 3 for storage), bitmap filtering through the shared FilterEngine singleton
 * and CGEImageHandler, bitmap capture and rotation, and PNG saving into the public Pictures
 * folder. Grid support builds PineLayout lists for a numeric grid type, places split lines inside
 * LayoutBounds, and rebuilds a saved layout from its Info record. Helpers that create their own
 * image handler release the engine only after reading the result bitmap. The rest return fixed
 * sticker asset path lists, test HTTP method strings and bit flags, and convert dp to pixels.
 */
package com.jalnodex.colorsplash;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.jalnodex.colorsplash.PineappleView.MYGridView;
import com.jalnodex.colorsplash.gridView.Interface.PineLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.wysaid.nativePort.CGEImageHandler;

/**
 * Static helpers for permissions, bitmap filters and saving, grid layouts,
 * sticker asset lists and HTTP method checks.
 */
public class EditorUtils {
    /**
     * Process-wide static holders shared by every caller of this class; appContextRef holds its
     * context weakly, while appContext and toast are plain strong static references.
     */
    public static WeakReference<Context> appContextRef;
    public static Toast toast;
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    /**
     * Shows a "Need Permissions" dialog whose positive button leads to the app settings.
     */
    public static void showPermissionDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GO SETTINGS", new SettingsClickListener(activity));
        builder.setNegativeButton("Cancel", CancelClickListener.INSTANCE);
        builder.show();
    }

    /**
     * Returns false only for an activity that is being destroyed or finishing; null counts as alive.
     */
    public static boolean isActivityAlive(Activity activity) {
        if (activity == null) return true;
        return !activity.isDestroyed() && !activity.isFinishing();
    }

    /**
     * Checks the camera permission and requests it (request code 1) when missing.
     */
    public static boolean checkCameraPermission(Fragment fragment) {
        // A false result only means the grant is missing right now; the request is asynchronous,
        // and the user's answer arrives in the fragment's onRequestPermissionsResult with request
        // code 1, so callers must retry the action from there.
        int grant = PermissionHelper.checkSelfPermission(fragment.getContext(),
                Manifest.permission.CAMERA);
        boolean isGranted = (grant == PackageManager.PERMISSION_GRANTED);
        if (!isGranted) {
            fragment.requestPermissions(PermissionConstants.CAMERA_PERMISSIONS, 1);
        }
        return isGranted;
    }

    /**
     * Same contract as checkCameraPermission but for WRITE_EXTERNAL_STORAGE with request code 3:
     * the check uses the application context, and the request goes through ActivityPermissions, so
     * the answer reaches the activity's permission callback.
     */
    public static boolean ensureStoragePermission(Activity activity) {
        int grant = PermissionHelper.checkSelfPermission(activity.getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean isGranted = (grant == PackageManager.PERMISSION_GRANTED);
        if (!isGranted) {
            ActivityPermissions.requestPermissions(activity, PermissionConstants.STORAGE_PERMISSIONS, 3);
        }
        return isGranted;
    }

    /**
     * Fragment variant of ensureStoragePermission: the same permission and request code 3, but the
     * request is made by the fragment, so its own onRequestPermissionsResult receives the answer.
     */
    public static boolean ensureStoragePermissionFragment(Fragment fragment) {
        int grant = PermissionHelper.checkSelfPermission(fragment.getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean isGranted = (grant == PackageManager.PERMISSION_GRANTED);
        if (!isGranted) {
            fragment.requestPermissions(PermissionConstants.STORAGE_PERMISSIONS, 3);
        }
        return isGranted;
    }

    /**
     * Runs the bitmap through the filter engine with an empty filter config.
     */
    public static Bitmap applyDefaultFilter(Bitmap bitmap) {
        FilterEngine engine = FilterEngine.getInstance();
        return FilterHelper.applyFilter(engine, bitmap, "");
    }

    /**
     * Renders the grid into a new ARGB_8888 bitmap that is targetSize pixels wide, keeping the
     * view's aspect ratio. The view must already be laid out with a non-zero width and height, or
     * the computed bitmap height is unusable.
     */
    public static Bitmap captureGridView(MYGridView gridView, int targetSize) {
        // Clear selection state so it is not drawn into the capture
        gridView.selectedArea = null;
        // These fields stay cleared after the capture, so any selection the user had is gone when
        // the method returns.
        gridView.handlingLine = null;
        gridView.replaceArea = null;
        gridView.previousArea = null;
        gridView.highlightedAreas.clear();
        // invalidate only schedules a later redraw; the capture itself comes from the synchronous
        // draw call below, which already sees the cleared fields.
        gridView.invalidate();

        // Example: a 1000x500 view with targetSize 2000 gives aspectRatio 2.0, a height of 1000,
        // and a canvas scale of 2 on both axes; the int cast truncates fractional heights.
        float aspectRatio = (float) gridView.getWidth() / gridView.getHeight();
        int height = (int) (targetSize / aspectRatio);
        Bitmap bitmap = Bitmap.createBitmap(targetSize, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The view is drawn scaled to fill the whole bitmap.
        canvas.scale((float) targetSize / gridView.getWidth(), (float) height / gridView.getHeight());
        gridView.draw(canvas);
        return bitmap;
    }

    /**
     * Creates a line splitting the given bounds at the given ratio, attached to the bounds' lines.
     */
    public static SplitLine createSplitLine(LayoutBounds bounds, LayoutLine.Orientation orientation, float ratio) {
        PointF start = new PointF();
        PointF end = new PointF();

        // Example: bounds at left 0, top 0, 100 wide and 200 high, split horizontally at ratio
        // 0.25, give a line at y = 50 running from x = 0 to the right edge. An orientation that is
        // neither case leaves both points at (0,0) with no attached lines.
        if (orientation == LayoutLine.Orientation.HORIZONTAL) {
            start.x = bounds.left();
            start.y = bounds.top() + bounds.height() * ratio;
            end.x = bounds.right();
            end.y = bounds.top() + bounds.height() * ratio;
        } else if (orientation == LayoutLine.Orientation.VERTICAL) {
            start.x = bounds.left() + bounds.width() * ratio;
            start.y = bounds.top();
            end.x = bounds.left() + bounds.width() * ratio;
            end.y = bounds.bottom();
        }
        SplitLine result = new SplitLine(start, end);

        // A horizontal line is attached to the left and right lines and sits between the top and
        // bottom lines. A vertical line is attached to the top and bottom lines, with the right
        // and left lines as its upper and lower neighbours.
        if (orientation == LayoutLine.Orientation.HORIZONTAL) {
            result.attachStart = bounds.leftLine;
            result.attachEnd = bounds.rightLine;
            result.upperLine = bounds.topLine;
            result.lowerLine = bounds.bottomLine;
        } else if (orientation == LayoutLine.Orientation.VERTICAL) {
            result.attachStart = bounds.topLine;
            result.attachEnd = bounds.bottomLine;
            result.upperLine = bounds.rightLine;
            result.lowerLine = bounds.leftLine;
        }

        // The ratio is stored as well as the computed points, so the line's relative position
        // inside the bounds can be read back later.
        result.ratio = ratio;

        return result;
    }

    /**
     * The product is truncated, not rounded: 10 dp at density 2.625 gives 26.25 and returns 26.
     */
    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Null, empty or all-whitespace paths return false without touching the file system, and any
     * exception from the existence check is also reported as false.
     */
    public static boolean fileExists(String path) {
        if (path == null || path.trim().length() <= 0) {
            return false;
        }
        try {
            return new File(path).exists();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Runs the whole filter pipeline inline: the engine is bound before the handler is created and
     * fed the bitmap, the config is applied at full intensity 1, and the engine is released only
     * after the result bitmap has been read.
     */
    public static Bitmap applyFilterConfig(Bitmap srcBmp, String filterConfig) {
        FilterEngine engine = FilterEngine.getInstance();
        engine.bind();
        CGEImageHandler imageHandler = new CGEImageHandler();
        imageHandler.initWithBitmap(srcBmp);
        imageHandler.setFilterWithConfig(filterConfig);
        imageHandler.setFilterIntensity(1f);
        imageHandler.processFilters();
        Bitmap resultBitmap = imageHandler.getResultBitmap();
        // Release comes after getResultBitmap because the result is read from the handler while
        // the engine is still bound.
        engine.release();
        return resultBitmap;
    }

    /**
     * Delegates to FilterHelper with a saturation adjustment of 0, using the same engine singleton
     * as the other filters.
     */
    public static Bitmap desaturate(Bitmap srcBmp) {
        FilterEngine engine = FilterEngine.getInstance();
        return FilterHelper.applyFilter(engine, srcBmp, "@adjust saturation 0");
    }

    /**
     * Fixed-strength blur with a lerp value of 0.6; blurWithIntensity takes an adjustable value
     * instead.
     */
    public static Bitmap blur(Bitmap srcBmp) {
        FilterEngine engine = FilterEngine.getInstance();
        return FilterHelper.applyFilter(engine, srcBmp, "@blur lerp 0.6");
    }

    /**
     * Scales the caller's intensity down by 10 before building the blur config and sets no
     * explicit filter intensity; the engine is released after the result has been read.
     */
    public static Bitmap blurWithIntensity(Bitmap srcBmp, float intensity) {
        FilterEngine engine = FilterEngine.getInstance();
        CGEImageHandler imageHandler = FilterHelper.createHandler(engine, srcBmp);

        // The float is turned into a String before formatting, so MessageFormat inserts it as is:
        // intensity 6 gives "@blur lerp 0.6" and intensity 10 gives "@blur lerp 1.0".
        imageHandler.setFilterWithConfig(MessageFormat.format("@blur lerp {0}", intensity / 10 + ""));

        imageHandler.processFilters();
        Bitmap resultBitmap = imageHandler.getResultBitmap();

        engine.release();
        return resultBitmap;
    }

    /**
     * Returns the cell layouts for the given grid type followed by its layout templates.
     */
    public static List<PineLayout> buildLayouts(int gridType) {
        // The result holds the cell layouts first and the layout templates after them. Counts per
        // grid type: 1 gives 4+6=10, 2 gives 2+6=8, 3 gives 6+6=12, 4 gives 7+8=15, 5 gives 17, 6
        // gives 2+12=14, 7 gives 1+9=10, 8 gives 11, 9 gives 8, and any other value gives an empty
        // list.
        List<PineLayout> result = new ArrayList<>();

        List<PineLayout> cellLayouts = new ArrayList<>();

        // Only these types have cell layouts; types 5, 8 and 9 start straight with their
        // templates.
        switch (gridType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
            case 7:
                addCellLayouts(cellLayouts, gridType);
                break;
        }

        result.addAll(cellLayouts);

        List<PineLayout> currentGridLayouts = new ArrayList<>();

        // Each template class is built once for every index from 0 up to its count, so the order
        // inside a type follows the index.
        switch (gridType) {
            case 1:
                for (int i = 0; i < 6; i++) {
                    currentGridLayouts.add(new LayoutFourItem(i));
                }
                break;
            case 2:
                for (int i = 0; i < 6; i++) {
                    currentGridLayouts.add(new LayoutGrid2Item(i));
                }
                break;
            case 3:
                for (int i = 0; i < 6; i++) {
                    currentGridLayouts.add(new Grid3LayoutItem(i));
                }
                break;
            case 4:
                for (int i = 0; i < 8; i++) {
                    currentGridLayouts.add(new LayoutGridItem(i));
                }
                break;
            case 5:
                for (int i = 0; i < 17; i++) {
                    currentGridLayouts.add(new Grid17LayoutItem(i));
                }
                break;
            case 6:
                for (int i = 0; i < 12; i++) {
                    currentGridLayouts.add(new Grid6LayoutItem(i));
                }
                break;
            case 7:
                for (int i = 0; i < 9; i++) {
                    currentGridLayouts.add(new Grid4LayoutItem(i));
                }
                break;
            case 8:
                for (int i = 0; i < 11; i++) {
                    currentGridLayouts.add(new Grid5LayoutItem(i));
                }
                break;
            case 9:
                for (int i = 0; i < 8; i++) {
                    currentGridLayouts.add(new LayoutGrid7Item(i));
                }
                break;
            default:
                break;
        }

        result.addAll(currentGridLayouts);

        return result;
    }

    /**
     * Appends the cell items for the grid type, each built with its index from 0; types without a
     * case, including 5, 8 and 9, add nothing.
     */
    private static void addCellLayouts(List<PineLayout> layouts, int gridType) {
        switch (gridType) {
            case 1:
                for (int i = 0; i < 4; i++) {
                    layouts.add(new FourCellItem(i));
                }
                break;
            case 2:
                for (int i = 0; i < 2; i++) {
                    layouts.add(new TwoCellItem(i));
                }
                break;
            case 3:
                for (int i = 0; i < 6; i++) {
                    layouts.add(new SixCellItem(i));
                }
                break;
            case 4:
                for (int i = 0; i < 7; i++) {
                    layouts.add(new SevenCellItem(i));
                }
                break;
            case 6:
                for (int i = 0; i < 2; i++) {
                    layouts.add(new DoubleCellItem(i));
                }
                break;
            case 7:
                for (int i = 0; i < 1; i++) {
                    layouts.add(new SingleCellItem(i));
                }
                break;
        }
    }

    /**
     * HTTP methods that require a request body.
     */
    public static boolean isBodyMethod(String method) {
        // Matching is exact and case-sensitive, so "post" returns false, and a null method throws
        // a NullPointerException before any test is made.
        if (method.equals("POST")) return true;
        if (method.equals("PATCH")) return true;
        if (method.equals("PUT")) return true;
        if (method.equals("DELETE")) return true;
        return method.equals("MOVE");
    }

    /**
     * Loads a bitmap from assets; returns null on any failure.
     */
    public static Bitmap loadAssetBitmap(Context ctx, String assetPath) {
        // Returns null when the asset cannot be opened, since the IOException is caught, and also
        // when BitmapFactory cannot decode the data.
        try {
            InputStream is = ctx.getAssets().open(assetPath);
            Bitmap bmp = BitmapFactory.decodeStream(is);
            is.close();
            return bmp;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * WebP asset paths for the named sticker packs in assets/sticker/&lt;pack&gt;/.
     */
    public static List<String> boomStickerPaths() {
        // Builds a new list of 28 paths on each call, with index i holding file number i+1 (01 to
        // 28).
        List<String> l = FilterHelper.arrayListOf(
                "sticker/boom/01.webp", "sticker/boom/02.webp", "sticker/boom/03.webp",
                "sticker/boom/04.webp", "sticker/boom/05.webp");
        FilterHelper.addAll(l,
                "sticker/boom/06.webp", "sticker/boom/07.webp", "sticker/boom/08.webp", "sticker/boom/09.webp");
        FilterHelper.addAll(l,
                "sticker/boom/10.webp", "sticker/boom/11.webp", "sticker/boom/12.webp", "sticker/boom/13.webp");
        FilterHelper.addAll(l,
                "sticker/boom/14.webp", "sticker/boom/15.webp", "sticker/boom/16.webp", "sticker/boom/17.webp");
        FilterHelper.addAll(l,
                "sticker/boom/18.webp", "sticker/boom/19.webp", "sticker/boom/20.webp", "sticker/boom/21.webp");
        FilterHelper.addAll(l,
                "sticker/boom/22.webp", "sticker/boom/23.webp", "sticker/boom/24.webp", "sticker/boom/25.webp");
        l.add("sticker/boom/26.webp");
        l.add("sticker/boom/27.webp");
        l.add("sticker/boom/28.webp");
        return l;
    }

    /**
     * Builds a new list of 59 paths, 01 to 59, from the emojy folder, in numeric order.
     */
    public static List<String> emojiStickerPaths() {
        List<String> l = FilterHelper.arrayListOf(
                "sticker/emojy/01.webp", "sticker/emojy/02.webp", "sticker/emojy/03.webp",
                "sticker/emojy/04.webp", "sticker/emojy/05.webp");
        FilterHelper.addAll(l,
                "sticker/emojy/06.webp", "sticker/emojy/07.webp", "sticker/emojy/08.webp", "sticker/emojy/09.webp");
        FilterHelper.addAll(l,
                "sticker/emojy/10.webp", "sticker/emojy/11.webp", "sticker/emojy/12.webp", "sticker/emojy/13.webp");
        FilterHelper.addAll(l,
                "sticker/emojy/14.webp", "sticker/emojy/15.webp", "sticker/emojy/16.webp", "sticker/emojy/17.webp");
        FilterHelper.addAll(l,
                "sticker/emojy/18.webp", "sticker/emojy/19.webp", "sticker/emojy/20.webp", "sticker/emojy/21.webp");
        FilterHelper.addAll(l,
                "sticker/emojy/22.webp", "sticker/emojy/23.webp", "sticker/emojy/24.webp", "sticker/emojy/25.webp");
        FilterHelper.addAll(l,
                "sticker/emojy/26.webp", "sticker/emojy/27.webp", "sticker/emojy/28.webp", "sticker/emojy/29.webp");
        FilterHelper.addAll(l,
                "sticker/emojy/30.webp", "sticker/emojy/31.webp", "sticker/emojy/32.webp", "sticker/emojy/33.webp");
        FilterHelper.addAll(l,
                "sticker/emojy/34.webp", "sticker/emojy/35.webp", "sticker/emojy/36.webp", "sticker/emojy/37.webp");
        FilterHelper.addAll(l,
                "sticker/emojy/38.webp", "sticker/emojy/39.webp", "sticker/emojy/40.webp", "sticker/emojy/41.webp");
        FilterHelper.addAll(l,
                "sticker/emojy/42.webp", "sticker/emojy/43.webp", "sticker/emojy/44.webp", "sticker/emojy/45.webp");
        FilterHelper.addAll(l,
                "sticker/emojy/46.webp", "sticker/emojy/47.webp", "sticker/emojy/48.webp", "sticker/emojy/49.webp");
        FilterHelper.addAll(l,
                "sticker/emojy/50.webp", "sticker/emojy/51.webp", "sticker/emojy/52.webp", "sticker/emojy/53.webp");
        FilterHelper.addAll(l,
                "sticker/emojy/54.webp", "sticker/emojy/55.webp", "sticker/emojy/56.webp", "sticker/emojy/57.webp");
        l.add("sticker/emojy/58.webp");
        l.add("sticker/emojy/59.webp");
        return l;
    }

    /**
     * Builds a new list of 79 paths, 01 to 79, from the flags folder, in numeric order.
     */
    public static List<String> flagStickerPaths() {
        List<String> l = FilterHelper.arrayListOf(
                "sticker/flags/01.webp", "sticker/flags/02.webp", "sticker/flags/03.webp",
                "sticker/flags/04.webp", "sticker/flags/05.webp");
        FilterHelper.addAll(l,
                "sticker/flags/06.webp", "sticker/flags/07.webp", "sticker/flags/08.webp", "sticker/flags/09.webp");
        FilterHelper.addAll(l,
                "sticker/flags/10.webp", "sticker/flags/11.webp", "sticker/flags/12.webp", "sticker/flags/13.webp");
        FilterHelper.addAll(l,
                "sticker/flags/14.webp", "sticker/flags/15.webp", "sticker/flags/16.webp", "sticker/flags/17.webp");
        FilterHelper.addAll(l,
                "sticker/flags/18.webp", "sticker/flags/19.webp", "sticker/flags/20.webp", "sticker/flags/21.webp");
        FilterHelper.addAll(l,
                "sticker/flags/22.webp", "sticker/flags/23.webp", "sticker/flags/24.webp", "sticker/flags/25.webp");
        FilterHelper.addAll(l,
                "sticker/flags/26.webp", "sticker/flags/27.webp", "sticker/flags/28.webp", "sticker/flags/29.webp");
        FilterHelper.addAll(l,
                "sticker/flags/30.webp", "sticker/flags/31.webp", "sticker/flags/32.webp", "sticker/flags/33.webp");
        FilterHelper.addAll(l,
                "sticker/flags/34.webp", "sticker/flags/35.webp", "sticker/flags/36.webp", "sticker/flags/37.webp");
        FilterHelper.addAll(l,
                "sticker/flags/38.webp", "sticker/flags/39.webp", "sticker/flags/40.webp", "sticker/flags/41.webp");
        FilterHelper.addAll(l,
                "sticker/flags/42.webp", "sticker/flags/43.webp", "sticker/flags/44.webp", "sticker/flags/45.webp");
        FilterHelper.addAll(l,
                "sticker/flags/46.webp", "sticker/flags/47.webp", "sticker/flags/48.webp", "sticker/flags/49.webp");
        FilterHelper.addAll(l,
                "sticker/flags/50.webp", "sticker/flags/51.webp", "sticker/flags/52.webp", "sticker/flags/53.webp");
        FilterHelper.addAll(l,
                "sticker/flags/54.webp", "sticker/flags/55.webp", "sticker/flags/56.webp", "sticker/flags/57.webp");
        FilterHelper.addAll(l,
                "sticker/flags/58.webp", "sticker/flags/59.webp", "sticker/flags/60.webp", "sticker/flags/61.webp");
        FilterHelper.addAll(l,
                "sticker/flags/62.webp", "sticker/flags/63.webp", "sticker/flags/64.webp", "sticker/flags/65.webp");
        FilterHelper.addAll(l,
                "sticker/flags/66.webp", "sticker/flags/67.webp", "sticker/flags/68.webp", "sticker/flags/69.webp");
        FilterHelper.addAll(l,
                "sticker/flags/70.webp", "sticker/flags/71.webp", "sticker/flags/72.webp", "sticker/flags/73.webp");
        FilterHelper.addAll(l,
                "sticker/flags/74.webp", "sticker/flags/75.webp", "sticker/flags/76.webp", "sticker/flags/77.webp");
        l.add("sticker/flags/78.webp");
        l.add("sticker/flags/79.webp");
        return l;
    }

    /**
     * Rebuilds a layout from its saved info, restoring the line positions.
     */
    public static PineLayout createLayout(PineLayout.Info info) {
        PineLayout layout;

        // Type 0 selects a horizontal layout; every other value, including unknown ones, falls
        // back to vertical.
        if (info.type == 0) {
            layout = new HorizontalLayout(info);
        } else {
            layout = new VerticalLayout(info);
        }

        layout.setOuterBounds(new RectF(info.left, info.top, info.right, info.bottom));
        // layout runs before the line loop because the loop reads layout.getLines() by index; it
        // needs at least as many lines as info.lines holds, or get(i) throws.
        layout.layout();
        layout.setPadding(info.padding);
        layout.setRadius(info.radius);
        layout.setColor(info.color);

        // Saved line i is matched to layout line i purely by position, and its start and end
        // coordinates overwrite whatever layout computed.
        for (int i = 0, s = info.lines.size(); i < s; i++) {
            PineLayout.LineInfo lineInfo = info.lines.get(i);
            LayoutLine line = layout.getLines().get(i);

            line.startPoint().x = lineInfo.startX;
            line.startPoint().y = lineInfo.startY;
            line.endPoint().x = lineInfo.endX;
            line.endPoint().y = lineInfo.endY;
        }

        // Runs only after all coordinates are restored, so lines and areas are recomputed from the
        // saved positions rather than the default ones.
        layout.updateLines();
        layout.updateAreas();

        return layout;
    }

    /**
     * Every HTTP method except GET and HEAD may carry a request body.
     */
    public static boolean isUnsafeMethod(String method) {
        // Only the exact strings "GET" and "HEAD" return false; any other string, lowercase "get"
        // included, returns true, and null throws.
        if (method.equals("GET")) return false;
        return !method.equals("HEAD");
    }

    /**
     * Joins the encoded path and query with "?" only when the query is non-null: path "/a" with
     * query "b=1" gives "/a?b=1", while an empty query still adds the "?".
     */
    public static String buildFullUrl(HttpRequest request) {
        String base = request.encodedPath();
        String q = request.encodedQuery();
        return q != null ? base + "?" + q : base;
    }

    /**
     * Builds a matrix for orientation codes 2 to 8: 2 mirrors horizontally, 3 rotates 180, 4
     * rotates 180 then mirrors, 5 and 7 rotate by 90 and -90 then mirror, and 6 and 8 rotate by 90
     * and -90 without mirroring.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int orientation) {
        Matrix m = new Matrix();
        switch (orientation) {
            // Auto rotate
            case 2:
                m.setScale(-1, 1); //horizontal mirror
                break;
            case 3:
                m.setRotate(180);
                break;
            case 4:
                m.setRotate(180);
                m.postScale(-1, 1); //vertical mirror
                break;
            case 5:
                m.setRotate(90);
                m.postScale(-1, 1);
                break;
            case 6:
                m.setRotate(90);
                break;
            case 7:
                m.setRotate(-90);
                m.postScale(-1, 1);
                break;
            case 8:
                m.setRotate(-90);
                break;
            default:
                // Any other code returns the same bitmap object untouched and does not recycle it.
                return bitmap;
        }

        try {
            Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, false);
            // On success the source is recycled, so callers must switch to the returned bitmap and
            // never touch the one they passed in.
            bitmap.recycle();
            return bmp;
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
            // When memory runs out the caller gets null, and the source bitmap has not been
            // recycled.
            return null;
        }
    }

    /**
     * Writes the bitmap as PNG into the public Pictures folder. On Android 11 (R) and later it
     * goes through a MediaStore insert, and on earlier versions through a direct file write
     * followed by a media scan request; both branches return a File under external storage
     * Pictures named name plus .png.
     */
    public static File saveBitmap(Context context, Bitmap bitmap, String name) throws IOException {
        // Check version android 11
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            OutputStream fos = null;
            ContentResolver resolver = context.getContentResolver();
            ContentValues contentValues = new ContentValues();
            // The display name is stored without an extension; the MIME type and the Pictures
            // relative path tell MediaStore where and what the item is.
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            // insert creates the MediaStore row, and openOutputStream on the returned Uri is what
            // actually receives the PNG bytes in this branch.
            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            fos = resolver.openOutputStream(imageUri);
            //noinspection ConstantConditions
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            //noinspection ConstantConditions
            fos.flush();
            //noinspection ConstantConditions
            fos.close();

            File location =
                    new File(Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_PICTURES);

            if (!location.exists())
                location.mkdir(); // generar la ruta de tu fichero

            // The returned File is built from the Pictures path and name plus .png, not from the
            // inserted Uri, so callers get a path-shaped handle rather than the content Uri.
            return new File(Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_PICTURES,
                    FilterHelper.concat(name, ".png"));
        } else {
            File location =
                    new File(Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_PICTURES);

            if (!location.exists())
                location.mkdir(); // generar la ruta de tu fichero

            // The target directory is made with mkdir, which creates only the last path element,
            // and an existing file with the same name is overwritten by FileOutputStream.
            File outFile =
                    new File(Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_PICTURES,
                            FilterHelper.concat(name, ".png"));

            OutputStream outputStream = new FileOutputStream(outFile);

            // The scan request is asynchronous; ScanCompleteListener is called once the media
            // scanner has processed the path.
            MediaScannerConnection.scanFile(context, new String[]{outFile.getAbsolutePath()}, null,
                    new ScanCompleteListener());

            // PNG is lossless, so the quality value of 100 is ignored by compress.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            return outFile;
        }
    }

    /**
     * Works exactly like saveBitmap, both branches included; the only difference is that on
     * versions before R the scan completion goes to CopyScanCompleteListener.
     */
    public static File saveBitmapCopy(Context context, Bitmap bitmap, String name) throws IOException {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            OutputStream fos = null;
            ContentResolver resolver = context.getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            fos = resolver.openOutputStream(imageUri);
            //noinspection ConstantConditions
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            //noinspection ConstantConditions
            fos.flush();
            //noinspection ConstantConditions
            fos.close();

            File location =
                    new File(Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_PICTURES);

            if (!location.exists())
                location.mkdir(); // generar la ruta de tu fichero

            return new File(Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_PICTURES,
                    FilterHelper.concat(name, ".png"));
        } else {
            File location =
                    new File(Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_PICTURES);

            if (!location.exists())
                location.mkdir(); // generar la ruta de tu fichero

            File outFile =
                    new File(Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_PICTURES,
                            FilterHelper.concat(name, ".png"));

            OutputStream outputStream = new FileOutputStream(outFile);

            // This listener is the only point where the copy path differs from saveBitmap.
            MediaScannerConnection.scanFile(context, new String[]{outFile.getAbsolutePath()}, null,
                    new CopyScanCompleteListener());

            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            return outFile;
        }
    }

    /**
     * True when any bit of the mask is set in flags: flags 0b0110 with mask 0b0100 gives true, and
     * a mask of 0 always gives false.
     */
    public static boolean hasFlag(int flags, int mask) {
        return (flags & mask) != 0;
    }

}
