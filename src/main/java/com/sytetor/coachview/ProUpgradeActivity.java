/*
 * Shows the pro upgrade screen with three purchase buttons and connects it to the application's
 * billing setup. On create it logs a content view to Firebase Analytics and the app's EventLogger,
 * but only when a country was detected and the matching consent is granted. It then disables one
 * button and either schedules a subscription status check on the main thread or registers
 * upgradeCallback as the application's helperDelegate. The delegate is cleared on pause and set
 * again on resume only when initState is 1.
 */
package com.sytetor.coachview;

import analytics.EventLoggerImpl;

import codeless.ViewUtils;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.firebase.analytics.FirebaseAnalytics;

import events.EventLogger;

import androidx.appcompat.app.AppCompatActivity;

import app.coach.ui.UpgradeClickListener;
import app.coach.ui.BillingCallbacks;
import app.coach.ui.SubscriptionStatusTask;
import app.coach.ui.ActionClickListener3;

import billing.ProductPrices;
import billing.ProProduct;

import gdpr.GdprManager;

public class ProUpgradeActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * The callback this activity registers as the application's helperDelegate.
     */
    public final BillingCallbacks upgradeCallback = new BillingCallbacks(this);

    public final BillingCallbacks restoreCallback = new BillingCallbacks(this);

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558493);
        if (GdprManager.countryDetected && GdprManager.isGranted(getString(2132017545))) {
            FirebaseAnalytics.getInstance(this).setCurrentScreen(this, "VipUpgradeActivity", "VipUpgradeActivity");
            EventLogger create = EventLogger.create(this);
            Bundle bundle2 = new Bundle();
            bundle2.putString("fb_content", "VipUpgradeActivity");
            ((EventLoggerImpl) create.logger).logEvent("fb_mobile_content_view", bundle2);
        }
        ((TextView) findViewById(2131362559)).setText(2132017700);
        Button button = (Button) findViewById(2131362244);
        // The button starts disabled.
        button.setEnabled(false);
        button.setText(2132017699);

        ((Button) findViewById(2131362462)).setOnClickListener(new UpgradeClickListener(this, 0));
        ((Button) findViewById(2131362413)).setOnClickListener(new UpgradeClickListener(this, 1));
        ((Button) findViewById(2131362592)).setOnClickListener(new UpgradeClickListener(this, 2));

        CoachViewApplication coachViewApplication = (CoachViewApplication) getApplicationContext();
        int i5 = coachViewApplication.initState;
        // With initState 2 the status is refreshed through scheduleRefresh. With 3 the settings
        // backend is initialized first and then the callback registered. Any other value registers
        // the callback directly.
        if (i5 == 2) {
            scheduleRefresh();
        } else {
            if (i5 == 3) {
                coachViewApplication.settingsBackend.initialize(coachViewApplication.getApplicationContext());
            }
            coachViewApplication.helperDelegate = this.upgradeCallback;
        }
        View view = findViewById(2131362413);
        Boolean bool = Boolean.FALSE;
        Boolean bool2 = Boolean.TRUE;
        ViewUtils.applyInsets(view, bool, bool2, bool, bool);
        ViewUtils.applyInsets(findViewById(2131362592), bool, bool2, bool, bool);
    }

    @Override
    public final void onPause() {
        // Unregisters so billing callbacks stop reaching this activity while it is paused.
        super.onPause();
        ((CoachViewApplication) getApplicationContext()).helperDelegate = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        CoachViewApplication coachViewApplication = (CoachViewApplication) getApplicationContext();
        // Re-registers only in state 1; in other states the delegate stays null after a pause.
        if (coachViewApplication.initState == 1) {
            coachViewApplication.helperDelegate = this.upgradeCallback;
        }
    }

    /**
     * Fills one product row with the title, the formatted price, and the note. A null note makes
     * the note view invisible, which still keeps its space. The row gets zero width, wrap-content
     * height and weight 1, so rows share a horizontal LinearLayout equally. Its action view is
     * wired to the product.
     */
    public final void bindFeatureRow(ConstraintLayout constraintLayout, final ProProduct proProduct, String title, String note) {
        constraintLayout.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));
        ((TextView) constraintLayout.findViewById(2131362069)).setText(title);
        ((TextView) constraintLayout.findViewById(2131362412)).setText(ProductPrices.formatPrice(proProduct));
        TextView noteView = (TextView) constraintLayout.findViewById(2131362475);
        if (note != null) {
            noteView.setText(note);
        } else {
            noteView.setVisibility(View.INVISIBLE);
        }
        constraintLayout.findViewById(2131362435).setOnClickListener(new ActionClickListener3(this, 3, proProduct));
    }

    /**
     * Posts the status task to the main looper, so when called from onCreate it runs after the
     * current main-thread work has finished.
     */
    public final void scheduleRefresh() {
        final Handler handler = new Handler(getMainLooper());
        handler.post(new SubscriptionStatusTask(this, 0));
    }
}
