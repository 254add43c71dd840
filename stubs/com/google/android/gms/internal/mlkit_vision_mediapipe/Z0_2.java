// Stands in for the pose graph's latency log: r names a span, k ends it at a timestamp.
package com.google.android.gms.internal.mlkit_vision_mediapipe;

import android.os.SystemClock;
import android.util.Log;

public final class Z0_2 {
    public final String name;

    public Z0_2(String name) {
        this.name = name;
    }

    public static Z0_2 r(String name) {
        return new Z0_2(name);
    }

    /** Logs how long since the timestamp, in the elapsed-realtime clock's milliseconds. */
    public void k(long startMs) {
        if (Log.isLoggable("PoseDetector", Log.VERBOSE)) {
            Log.v("PoseDetector", name + ": " + (SystemClock.elapsedRealtime() - startMs) + " ms");
        }
    }
}
