// Stand-in for the media library's checks and logs.
package util;

import android.util.Log;

public final class Diagnostics {
    public static void check(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public static void logError(String tag, String message, Exception error) {
        Log.e(tag, message, error);
    }
}
