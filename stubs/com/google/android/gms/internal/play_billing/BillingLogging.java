// Stand-in for the billing library's logger: writes to logcat only.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class BillingLogging {
    public static void log(String tag, String message) {
        Log.w(tag, message);
    }
}
