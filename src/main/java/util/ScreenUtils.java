/*
 * Static lookups that hold no state of their own. Two parallel arrays map resolution names to
 * sizes by index, so parseSize and resolutionName stay inverses only while both arrays keep the
 * same order and length. The camera methods query CameraManager on every call. They catch access
 * errors and return an empty list or false instead.
 */
package util;

import android.content.Context;
import android.graphics.Point;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Range;
import android.util.Size;
import android.view.WindowManager;

import com.sytetor.coachview.CameraActivity;

import java.util.ArrayList;

/**
 * Screen and camera sizes: the recording resolutions by name ("1080p"), the first camera's frame
 * rates, the display's pixel size and the high-speed check of the chosen lens.
 */
public final class ScreenUtils {

    /** Resolution names and their sizes, largest first. */
    private static final String[] NAMES = {"2160p", "1080p", "720p", "480p"};
    /**
     * SIZES[i] pairs with NAMES[i], and index 1 also serves as the 1080p default in parseSize.
     */
    private static final Size[] SIZES = {new Size(3840, 2160), new Size(1920, 1080), new Size(1280, 720), new Size(720, 480)};

    private ScreenUtils() {
    }

    /** The size a resolution name stands for; an unknown name gives 1080p. */
    public static Size parseSize(String resolution) {
        // Example: "720p" matches at index 2 and gives 1280x720. Null or "4k" matches nothing and
        // falls through to SIZES[1].
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(resolution)) {
                return SIZES[i];
            }
        }
        return SIZES[1];
    }

    /** The name of a size, or null for a size that has none. */
    public static String resolutionName(Size size) {
        // Size.equals compares width and height, so any 1280x720 instance maps to "720p". A
        // rotated 720x1280 gives null.
        for (int i = 0; i < SIZES.length; i++) {
            if (SIZES[i].equals(size)) {
                return NAMES[i];
            }
        }
        return null;
    }

    /** The first camera's frame rates among 24, 30, 60 and 120 (upper bounds of its fps ranges). */
    public static ArrayList<Integer> getFrameRates(Context context) {
        ArrayList<Integer> rates = new ArrayList<>();
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            // Only the first listed camera is checked. With no cameras, the [0] index throws
            // ArrayIndexOutOfBoundsException, which is caught below.
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(manager.getCameraIdList()[0]);
            Range<Integer>[] ranges = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
            // Looping over the fixed rates on the outside keeps the result in ascending order and
            // adds each rate at most once. Example: ranges [15,30], [30,30] and [7,24] give 24 and
            // 30.
            for (int fps : new int[]{24, 30, 60, 120}) {
                for (Range<Integer> range : ranges != null ? ranges : new Range[0]) {
                    // getUpper returns an Integer that is unboxed for the comparison, so values
                    // are compared, not references.
                    if (range.getUpper() == fps) {
                        rates.add(fps);
                        break;
                    }
                }
            }
        } catch (CameraAccessException | ArrayIndexOutOfBoundsException e) {
            // Both caught errors are thrown before anything is added, so the returned list is
            // empty.
            e.printStackTrace();
        }
        return rates;
    }

    /** The display's full pixel size. */
    public static Point getDisplaySize(WindowManager windowManager) {
        Point size = new Point();
        // getRealSize includes the areas used by the system bars, unlike getSize.
        windowManager.getDefaultDisplay().getRealSize(size);
        return size;
    }

    /**
     * Whether the lens the activity opens (back while backCamera is set, else front, as in
     * CameraActivity.openCamera) records constrained high-speed video.
     */
    public static boolean supportsHighSpeedVideo(CameraActivity activity) {
        CameraManager manager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
        int facing = activity.backCamera ? CameraCharacteristics.LENS_FACING_BACK : CameraCharacteristics.LENS_FACING_FRONT;
        try {
            for (String id : manager.getCameraIdList()) {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
                Integer lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING);
                // Cameras that report no facing, or the other facing, are skipped.
                if (lensFacing == null || lensFacing != facing) {
                    continue;
                }
                int[] capabilities = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
                StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                boolean highSpeed = false;
                for (int capability : capabilities != null ? capabilities : new int[0]) {
                    // The |= keeps highSpeed true once any capability matches.
                    highSpeed |= capability == CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_CONSTRAINED_HIGH_SPEED_VIDEO;
                }
                // The method returns at the first camera with the wanted facing, so a second such
                // lens is never checked. The lens must have both the capability and at least one
                // high-speed size.
                return highSpeed && map != null && map.getHighSpeedVideoSizes().length > 0;
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        // Reached when no lens has the wanted facing, or after an access error.
        return false;
    }
}
