package billing;

import android.app.Activity;
import android.content.Context;

/**
 * The store the pro products are bought through.
 */
public interface SettingsBackend {
    void setListener(ProgressListener listener);

    void initialize(Context context);

    void purchase(ProProduct product, Activity activity, PurchaseListener listener);

    /** The purchase offered during onboarding. */
    void startPurchaseFlow(PurchaseListener listener);

    void restorePurchases(BillingListener listener);
}
