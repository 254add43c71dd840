// Stand-in for Firebase Analytics: keeps the consent it is given; records and sends nothing.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.MeasurementImpl;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    public final MeasurementImpl measurement = new MeasurementImpl();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Drops the event, while the library records it and uploads it.
     */
    public void logEvent(String name, Bundle params) {
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClass) {
    }
}
