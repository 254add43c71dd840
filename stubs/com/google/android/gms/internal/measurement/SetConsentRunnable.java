// Stand-in for Firebase Analytics' consent update: stores the given consent.
package com.google.android.gms.internal.measurement;

public final class SetConsentRunnable implements Runnable {
    public final MeasurementImpl measurement;
    public final Boolean consent;
    public final int kind;

    public SetConsentRunnable(MeasurementImpl measurement, Boolean consent, int kind) {
        this.measurement = measurement;
        this.consent = consent;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.measurement.consent = this.consent;
    }
}
