/*
 * Contract for the store backend: a listener for pro status changes, setup with a context,
 * purchases, and restores.
 */
package billing;

import android.app.Activity;
import android.content.Context;

import app.onboarding.PurchaseCallback;

import com.sytetor.coachview.onboarding.OnBoardingActivity;

/**
 * The store the pro products are bought through.
 */
public interface SettingsBackend {
    void setListener(ProgressListener listener);

    void initialize(Context context);

    void purchase(ProProduct product, Activity activity, PurchaseListener listener);

    /** The purchase offered during onboarding: the plan the user tapped there. */
    default void startPurchaseFlow(PurchaseListener listener) {
        // Works only when the listener is a PurchaseCallback; any other listener makes this cast
        // throw ClassCastException.
        OnBoardingActivity activity = ((PurchaseCallback) listener).activity;
        purchase(activity.selectedProduct, activity, listener);
    }

    void restorePurchases(BillingListener listener);
}
