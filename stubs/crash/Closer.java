// Stand-in for Crashlytics' close helper: closes quietly and logs a failure.
package crash;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;

public final class Closer {
    public static void closeOrLog(Closeable closeable, String message) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Log.e("FirebaseCrashlytics", message, e);
            }
        }
    }
}
