/*
 * Shows the stored consent values as a list of rows and, when asked, applies the analytics consent
 * to Firebase Analytics, Crashlytics and the Facebook SDK. onCreate builds the list from
 * GdprManager's permission map for display only, and wires two buttons; one of them is given that
 * same map. onPause sets the message handler's queueing flag. onResume reattaches the activity and
 * sends out pendingMessages in order. onDestroy detaches the activity from the handler.
 */
package com.sytetor.coachview;

import analytics.Analytics;

import codeless.ViewUtils;

import actions.ButtonClickListener;

import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.FacebookSdk;
import com.google.android.gms.internal.measurement.MeasurementImpl;
import com.google.android.gms.internal.measurement.SetConsentRunnable;
import com.google.android.gms.internal.measurement.ResetConsentRunnable;
import com.google.firebase.analytics.FirebaseAnalytics;

import firebase.FirebaseApp;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import app.coach.ui.MessageQueueHandler;
import app.coach.ui.ActionClickListener3;

import crashlytics.CrashlyticsComponent;

import gdpr.GdprManager;

public class PrivacyCenterActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Outlives pause and resume; its activity field is set on resume and cleared on destroy.
     */
    public final MessageQueueHandler messageHandler = new MessageQueueHandler();

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558575);
        HashMap consents = GdprManager.permissionValues;
        populateConsentList(consents, false);
        findViewById(2131361920).setOnClickListener(new ActionClickListener3(this, 1, consents));
        findViewById(2131361923).setOnClickListener(new ButtonClickListener(6, this));
        ViewUtils.apply(findViewById(2131362217));
        View view = findViewById(2131361899);
        Boolean bool = Boolean.FALSE;
        ViewUtils.applyInsets(view, bool, Boolean.TRUE, bool, bool);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.messageHandler.activity = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.messageHandler.queueing = true;
    }

    /**
     * Clears queueing, then takes messages from the front one at a time until pendingMessages is
     * empty; an empty queue returns at once.
     */
    @Override
    public final void onResume() {
        super.onResume();
        MessageQueueHandler messageQueueHandler = this.messageHandler;
        messageQueueHandler.activity = this;
        messageQueueHandler.queueing = false;
        while (true) {
            Vector<Message> vector = messageQueueHandler.pendingMessages;
            if (vector.size() > 0) {
                Message message = vector.elementAt(0);
                vector.removeElementAt(0);
                messageQueueHandler.sendMessage(message);
            } else {
                return;
            }
        }
    }

    /**
     * Rebuilds the whole list on each call. When apply is false the state is only shown; when true
     * it is also applied to the SDKs. onCreate passes false.
     */
    public final void populateConsentList(HashMap consents, boolean apply) {
        LinearLayout linearLayout = (LinearLayout) findViewById(2131362217);
        // Old rows are removed first, so repeated calls do not duplicate them.
        linearLayout.removeAllViews();
        final LayoutInflater layoutInflater = (LayoutInflater) getSystemService("layout_inflater");
        // One row per map entry; only the app_analytics entry gets its text filled, other keys are
        // added as inflated rows left as laid out.
        for (Map.Entry entry : (Set<Map.Entry>) consents.entrySet()) {
            ConstraintLayout constraintLayout = new ConstraintLayout(this);
            layoutInflater.inflate(2131558576, constraintLayout);
            String key = (String) entry.getKey();
            if (key.equals("app_analytics")) {
                // A null value here would throw when unboxed.
                final Boolean value = (Boolean) entry.getValue();
                final boolean booleanValue = value;
                ((TextView) constraintLayout.findViewById(2131362608)).setText(2132017191);
                final TextView textView = (TextView) constraintLayout.findViewById(2131362609);
                if (booleanValue) {
                    // The change is logged only when the consent is applied, not on display-only
                    // builds.
                    if (apply) {
                        Analytics.logEvent(this, "app_flow", "consent_changed", "accepted");
                    }
                    textView.setText(getString(2132017181));
                    textView.setTextColor(getResources().getColor(2131100487));
                } else {
                    if (apply) {
                        Analytics.logEvent(this, "app_flow", "consent_changed", "declined");
                    }
                    textView.setText(getString(2132017273));
                    textView.setTextColor(getResources().getColor(2131100486));
                }
                ((TextView) constraintLayout.findViewById(2131362604)).setText("Crashlytics " + Settings.Secure.getString(getApplicationContext().getContentResolver(), "android_id"));
                if (apply) {
                    // Apply the consent to analytics, crash reporting and the Facebook SDK.
                    final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
                    MeasurementImpl measurementImpl = firebaseAnalytics.measurement;
                    measurementImpl.execute(new SetConsentRunnable(measurementImpl, value, 1));
                    final CrashlyticsComponent crashlyticsComponent = (CrashlyticsComponent) FirebaseApp.getInstance().get(CrashlyticsComponent.class);
                    // Without a Crashlytics component the method throws, after the analytics
                    // consent has already been handed to measurement.
                    if (crashlyticsComponent != null) {
                        if (booleanValue) {
                            crashlyticsComponent.setCollectionEnabled(true);
                        } else {
                            crashlyticsComponent.setCollectionEnabled(false);
                        }
                        // Granting initializes the Facebook SDK and marks it initialized;
                        // declining resets the measurement consent instead.
                        if (booleanValue) {
                            FacebookSdk.initialize();
                            FacebookSdk.initialized = Boolean.TRUE;
                        } else {
                            MeasurementImpl measurementImpl2 = firebaseAnalytics.measurement;
                            measurementImpl2.execute(new ResetConsentRunnable(measurementImpl2));
                        }
                        FacebookSdk.setLoggingEnabled(booleanValue);
                    } else {
                        throw new NullPointerException("FirebaseCrashlytics component is not present.");
                    }
                }
            }
            linearLayout.addView(constraintLayout);
        }
        // The footer shows GdprManager.lastModified as abbreviated month, day, year, the word at,
        // then 12-hour time with the AM/PM marker, in the default locale.
        final String format = new SimpleDateFormat("MMM d, y 'at' h:mma").format(GdprManager.lastModified);
        ((TextView) findViewById(2131362607)).setText(format);
    }
}
