/*
 * Pairs a label with SystemClock.elapsedRealtime at construction, a clock that counts through deep
 * sleep and ignores wall-clock changes.
 */
package app.core;

import android.os.SystemClock;

import app.core.s1_2;

public final class TimestampedEvent {
    public final String label;
    public final long startTime;

    public TimestampedEvent(s1_2 env, String label) {
        this.label = label;
        env.b();
        this.startTime = SystemClock.elapsedRealtime();
    }
}
