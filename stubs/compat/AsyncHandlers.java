// Stand-in for androidx.core.os.HandlerCompat.createAsync: a handler whose messages are asynchronous.
package compat;

import android.os.Handler;
import android.os.Looper;

public class AsyncHandlers {
    public static Handler create(Looper looper) {
        // Handler.createAsync exists only from API 28; HandlerCompat also serves older versions,
        // which this stub does not.
        return Handler.createAsync(looper);
    }
}
