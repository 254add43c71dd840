// Stands in for the player library's utilities used by the event stream: searches, time units, handlers.
package player.util;

import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;

import player.common.ParserException;

public final class PacketConstants {
    /** Index of the first time at or above value when inclusive, else above it; the length when none is. */
    public static int binarySearch(long[] array, long value, boolean inclusive) {
        return common.PacketConstants.search(array, value, inclusive);
    }

    /** Milliseconds to microseconds; the unset time stays unset. */
    public static long toMicros(long timeMs) {
        return timeMs == -9223372036854775807L || timeMs == Long.MIN_VALUE ? timeMs : timeMs * 1000;
    }

    /** The UTF-8 digits as a number. */
    public static long parseLong(byte[] data) throws ParserException {
        try {
            return Long.parseLong(new String(data, StandardCharsets.UTF_8));
        } catch (NumberFormatException e) {
            throw new ParserException(e);
        }
    }

    /** A handler on the current thread's looper, else the main one. */
    public static Handler createHandler(Handler.Callback callback) {
        Looper looper = Looper.myLooper();
        return new Handler(looper != null ? looper : Looper.getMainLooper(), callback);
    }
}
