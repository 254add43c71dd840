// Stand-in for the measurement SDK's logger.
package app.core;

import android.util.Log;

public class N_2 {
    /** Error channel. */
    public final Channel f = new Channel(Log.ERROR);
    /** Warning channel. */
    public final Channel i = new Channel(Log.WARN);

    /** One log level. */
    public static final class Channel {
        public final int level;

        public Channel(int level) {
            this.level = level;
        }

        public void d(String message) {
            Log.println(level, "FA", message);
        }

        public void b(Object first, Object second, String message) {
            Log.println(level, "FA", message + ": " + first + ", " + second);
        }
    }
}
