// Stand-in for Firebase Analytics' measurement service: runs consent changes and keeps the consent; collects nothing.
package com.google.android.gms.internal.measurement;

public final class MeasurementImpl {
    /** The analytics consent last given, or null while none was given. */
    public Boolean consent;

    public void execute(Runnable runnable) {
        runnable.run();
    }
}
