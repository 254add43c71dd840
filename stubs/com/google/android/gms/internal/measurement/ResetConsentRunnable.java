// Stand-in for Firebase Analytics' data reset: nothing was collected, so only the consent is cleared.
package com.google.android.gms.internal.measurement;

public final class ResetConsentRunnable implements Runnable {
    public final MeasurementImpl measurement;

    public ResetConsentRunnable(MeasurementImpl measurement) {
        this.measurement = measurement;
    }

    @Override
    public void run() {
        this.measurement.consent = null;
    }
}
