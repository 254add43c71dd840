/*
 * Static helpers with no shared state: a 2D cross product and a clock-style time label. There is
 * also a font file path in which getTempFile creates an empty file and copyResourceToFile or
 * copyStreamToFile fills it.
 */
package util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PointF;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import java.util.Locale;

/**
 * Small static helpers the drawing, player and camera code share: plane geometry and time labels,
 * and the temp files fonts are copied into.
 */
public final class FontFileUtil {

    private FontFileUtil() {
    }

    /**
     * Cross product of (a - b) and (c - d). With b == d its sign tells on which side of the line
     * b-c the point a lies, and with a dot product it gives the angle between the two vectors.
     */
    public static float crossProduct(PointF a, PointF b, PointF c, PointF d) {
        // Example: a=(0,1), b=d=(0,0), c=(1,0) gives 0*0 - 1*1 = -1.
        return (a.x - b.x) * (c.y - d.y) - (a.y - b.y) * (c.x - d.x);
    }

    /**
     * "m:ss", with hours "h:mm:ss"; withHundredths appends ".cc". Negative times count as zero.
     */
    public static String formatTime(long timeMs, boolean withHundredths) {
        // Example: 3,723,456 ms gives 3723 seconds, 1 hour and 2 minutes, so the label is
        // "1:02:03", or "1:02:03.45" with hundredths.
        long ms = Math.max(0, timeMs);
        long seconds = ms / 1000;
        long hours = seconds / 3600;
        long minutes = (seconds / 60) % 60;
        String text = hours > 0
                ? String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, seconds % 60)
                : String.format(Locale.ROOT, "%d:%02d", minutes, seconds % 60);
        if (withHundredths) {
            // Hundredths are truncated, not rounded, so 999 ms gives ".99".
            text += String.format(Locale.ROOT, ".%02d", (ms % 1000) / 10);
        }
        return text;
    }

    /** A new file in the cache directory to copy a font into, or null when none can be made. */
    public static File getTempFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        // The process and thread ids in the prefix keep names made by different processes or
        // threads apart, and the index then runs from 0 to 99.
        String prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-";
        for (int i = 0; i < 100; i++) {
            File file = new File(cacheDir, prefix + i);
            try {
                // createNewFile returns false when the name already exists, so a taken name moves
                // on to the next index. After 100 failures, null is returned.
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException e) {
                // try the next name
            }
        }
        return null;
    }

    /** Copies the raw resource into file; false when it cannot be read or written. */
    public static boolean copyResourceToFile(File file, Resources resources, int id) {
        // try-with-resources closes the resource stream even if the copy fails. A missing id
        // surfaces as Resources.NotFoundException and gives false.
        try (InputStream in = resources.openRawResource(id)) {
            return copyStreamToFile(file, in);
        } catch (IOException | Resources.NotFoundException e) {
            return false;
        }
    }

    /** Copies the stream into file; false when writing fails. */
    public static boolean copyStreamToFile(File file, InputStream in) {
        // Passing false for append truncates any earlier content, so the file holds only this
        // copy. The input stream is left open for the caller to close.
        try (OutputStream out = new FileOutputStream(file, false)) {
            byte[] buffer = new byte[1024];
            int read;
            // read returns -1 at the end of the stream. Only the bytes actually read are written,
            // so a short final read copies no stale buffer bytes.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
