/*
 * Collects the context, its activity manager and display metrics, and sets a bitmap pool scale
 * from the platform level. Below API 26 the scale is 4. From API 26 it is 1, or 0 when the device
 * reports low RAM.
 */
package app.memory;

import app.journal.ExtractorAdapter;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

public final class MemorySizeCalculator {
    /**
     * Chosen once at class load: 4 below API 26, 1 from API 26 on.
     */
    public static final int BYTES_PER_PIXEL = Build.VERSION.SDK_INT < 26 ? 4 : 1;
    public final Context context;
    public final ActivityManager activityManager;
    public final ExtractorAdapter screenDimensions;
    public float bitmapPoolScale;

    public MemorySizeCalculator(Context context) {
        this.context = context;
        bitmapPoolScale = BYTES_PER_PIXEL;
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        screenDimensions = new ExtractorAdapter(
                9,
                context.getResources().getDisplayMetrics()
        );
        // isLowRamDevice is only consulted from API 26 on, so older devices always keep a scale of
        // 4.
        if (Build.VERSION.SDK_INT >= 26 && activityManager.isLowRamDevice()) {
            bitmapPoolScale = 0;
        }
    }
}
