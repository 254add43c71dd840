/*
 * Receives the outcome of handing a log event over. A null error means success and does nothing;
 * otherwise a warning is logged and the error goes no further.
 */
package app.callbacks;

import android.util.Log;

/**
 * Kind 1: told when a billing log event has been handed to the transport; a failure is only
 * logged.
 */
public final class ScheduleCallback {
    public final int kind;

    public ScheduleCallback(int kind) {
        this.kind = kind;
    }

    public void onSchedule(Exception error) {
        if (error != null) {
            Log.w("BillingLogger", "logging failed.", error);
        }
    }
}
