// Stand-in for the analytics SDK's crash shield.
package f3;

import android.util.Log;

public final class a_2 {
    /** Whether the object's code is disabled after a crash. */
    public static boolean b(Object object) {
        // Always false here, so nothing is ever disabled.
        return false;
    }

    public static void a(Throwable error, Object object) {
        Log.w("CrashShield", "Suppressed in " + object.getClass().getName(), error);
    }
}
