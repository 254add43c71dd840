/*
 * Reads and writes user settings in the private "app_settings" preferences file through static
 * getters that each supply a default, with tags kept in a separate file. isUsable runs a text
 * through FontMatcher behind a CrashReporter guard. Instance methods build Typeface objects:
 * subclasses supply two creation paths, while resource and stream input is copied to a temporary
 * file, loaded, and the file deleted. selectBestMatch picks the font entry closest to a requested
 * bold/italic style.
 */
package app.settings;

import app.fonts.FontEntry;
import util.FontFileUtil;
import app.fontfiles.FontMatcher;
import app.fontresources.FontRequest;
import crash.CrashReporter;
import app.util.MemoryCache;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;

import com.sytetor.coachview.CameraActivity;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AppSettings {

    public static boolean enabled;
    public static boolean secondaryEnabled;

    /**
     * Each getter opens the same file and returns the stored value, or its default when the key
     * was never written, here 60.
     */
    public static int getFrameRate(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
        return prefs.getInt("frame_rate_key", 60);
    }

    public static int getLineThickness(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
        return prefs.getInt("line_thickness_key", 8);
    }

    public static boolean isLoopVideo(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
        return prefs.getBoolean("loop_video_key", false);
    }

    public static String getPlaybackSpeed(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
        return prefs.getString("playback_speed_key", "1.00");
    }

    public static boolean isRecordAudio(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
        return prefs.getBoolean("record_audio_key", true);
    }

    public static String getResolution(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
        return prefs.getString("resolution_key", "1080p");
    }

    /**
     * Tags live in a preferences file also named tag_list_key, not app_settings. The stored set is
     * copied into a new list that callers may change freely; no stored set gives an empty list,
     * and order follows the set's iteration.
     */
    public static ArrayList getTagList(Context context) {
        ArrayList returnList = new ArrayList();

        SharedPreferences prefs = context.getSharedPreferences("tag_list_key", Context.MODE_PRIVATE);
        Set<String> tagList = prefs.getStringSet("tag_list_key", null);
        if (tagList != null) {
            for (String tag : tagList) {
                returnList.add(tag);
            }
        }

        return returnList;
    }

    public static int getVideoStorage(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
        return prefs.getInt("video_storage_key", 0);
    }

    /**
     * apply() queues the disk write without waiting, while the new value is visible to later reads
     * at once.
     */
    public static void setFrameRate(Context context, int frameRate) {
        SharedPreferences prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("frame_rate_key", frameRate);
        editor.apply();
    }

    /**
     * Uses the activity only to reach the preferences file.
     */
    public static void setRecordAudio(CameraActivity cameraActivity, boolean recordAudio ) {
        SharedPreferences prefs = cameraActivity.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("record_audio_key", recordAudio);
        editor.apply();
    }

    /**
     * Asks FontMatcher for a single prediction and treats "none" as unusable; when the reporter
     * has switched this class off, the answer is false.
     */
    public static boolean isUsable(String text) {
        if ( CrashReporter.isDisabled(AppSettings.class) )
            return false;

        try {
            // Stays null when the crash guard trips or the prediction throws
            String font = null;
            if ( !CrashReporter.isDisabled(AppSettings.class) ) {
                try {
                    // The batch is one row of 30 zeros, matching the single text passed alongside
                    // it.
                    float[][] 	coords = new float[1][];
                    coords[0] = new float[30];
                    Arrays.fill(coords[0],0f);

                    String[] results = FontMatcher.predict(1, coords, new String[]{text});
                    font = results == null ? "none" : results[0];
                }
                catch (Throwable th) {
                    CrashReporter.report(th, AppSettings.class);
                }
            }

            // False only for a "none" result, including a null results array; a font left null by
            // the caught failure yields true, since "none".equals(null) is false.
            return !"none".equals(font);
        }
        catch (Throwable th) {
            // Any throwable escaping the inner block is reported and read as not usable.
            CrashReporter.report(th, AppSettings.class);

            return false;
        }
    }

    public AppSettings() {
        new ConcurrentHashMap<>();
    }

    public abstract Typeface createTypefaceFromFonts(Context context, FontEntry[] fonts, int index);

    public abstract Typeface createTypefaceFromRequest(Context context, FontRequest request1, Resources resources, int index);

    /**
     * Returns null when no temp file is available, the copy reports failure, or loading throws a
     * RuntimeException; context is used only to find the temp file.
     */
    public Typeface createTypefaceFromResource(Context context, Resources resources, int id, String path, int cookie) {
        Typeface result = null;

        File tempFile = FontFileUtil.getTempFile(context);
        if (tempFile == null) {
            return null;
        }

        try {
            if (FontFileUtil.copyResourceToFile(tempFile, resources, id)) {
                result = Typeface.createFromFile(tempFile.getPath());
            }
        } catch (RuntimeException runtimeException) {
            // fall through and return null
        } finally {
            // Deleting in finally removes the temp file on every path, including after a
            // successful load.
            tempFile.delete();
        }

        return result;
    }

    /**
     * Same temp-file route as createTypefaceFromResource, with the bytes taken from the stream.
     */
    public Typeface createTypefaceFromStream(Context context, InputStream inputStream) {
        Typeface result = null;

        File tempFile = FontFileUtil.getTempFile(context);
        if (tempFile == null) {
            return null;
        }

        try {
            if (FontFileUtil.copyStreamToFile(tempFile, inputStream)) {
                result = Typeface.createFromFile(tempFile.getPath());
            }
        } catch (RuntimeException runtimeException) {
            // fall through and return null
        } finally {
            tempFile.delete();
        }

        return result;
    }

    /**
     * Scores each entry as twice the weight gap plus 1 for an italic mismatch and keeps the
     * lowest; an empty array returns null. For style 3 (target 700, italic), a 700 upright font
     * scores 1 and beats a 600 italic one at 200.
     */
    public FontEntry selectBestMatch(FontEntry[] fonts, int style) {

        // Constants for font properties
        final int FONT_ITALIC = 2;
        final int FONT_BOLD = 1;
        final int NORMAL_WEIGHT = 400;
        final int BOLD_WEIGHT = 700;

        new MemoryCache(4);

        // Determine base font weight and style
        int baseWeight = NORMAL_WEIGHT;
        if ((style & FONT_BOLD) != 0) {
            baseWeight = BOLD_WEIGHT;
        }
        boolean baseItalic = (style & FONT_ITALIC) != 0;

        FontEntry bestMatch = null;
        int bestMatchScore = Integer.MAX_VALUE;

        for (FontEntry font : fonts) {
            int currentWeight = font.weight;

            int weightDiff = Math.abs(currentWeight - baseWeight) * 2;  // Double the weight difference
            // A weight gap of 1 already costs 2, more than any slant mismatch, so weight outranks
            // slant.
            int slantDiff = (font.italic == baseItalic) ? 0 : 1;  // Italic difference

            int currentScore = weightDiff + slantDiff;

            // Strict comparison keeps the earliest entry among equal scores.
            if ((bestMatch == null) || (bestMatchScore > currentScore)) {
                bestMatch = font;
                bestMatchScore = currentScore;
            }
        }

        return bestMatch;
    }
}
