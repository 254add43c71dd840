package util;

import android.graphics.PointF;

import java.util.Locale;

/**
 * Small static helpers the drawing, player and camera code share: plane geometry and time labels.
 */
public final class FontFileUtil {

    private FontFileUtil() {
    }

    /**
     * Cross product of (a - b) and (c - d). With b == d its sign tells on which side of the line
     * b-c the point a lies, and with a dot product it gives the angle between the two vectors.
     */
    public static float crossProduct(PointF a, PointF b, PointF c, PointF d) {
        return (a.x - b.x) * (c.y - d.y) - (a.y - b.y) * (c.x - d.x);
    }

    /**
     * "m:ss", with hours "h:mm:ss"; withHundredths appends ".cc". Negative times count as zero.
     */
    public static String formatTime(long timeMs, boolean withHundredths) {
        long ms = Math.max(0, timeMs);
        long seconds = ms / 1000;
        long hours = seconds / 3600;
        long minutes = (seconds / 60) % 60;
        String text = hours > 0
                ? String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, seconds % 60)
                : String.format(Locale.ROOT, "%d:%02d", minutes, seconds % 60);
        if (withHundredths) {
            text += String.format(Locale.ROOT, ".%02d", (ms % 1000) / 10);
        }
        return text;
    }
}
