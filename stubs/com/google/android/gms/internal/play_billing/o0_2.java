// Stand-in for the billing library's helpers: the response code a flow's result intent carries, and its log.
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.util.Log;

public final class o0_2 {
    /** The code of a flow that ended with an error. */
    public static final int a = 6;

    public static BillingResponse d(Intent intent, String tag) {
        if (intent == null || intent.getExtras() == null) {
            g(tag, "Got no result from the billing flow.");
            return new BillingResponse(a);
        }
        return new BillingResponse(intent.getIntExtra("RESPONSE_CODE", a));
    }

    public static void g(String tag, String message) {
        Log.w(tag, message);
    }
}
