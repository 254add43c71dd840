package playstore;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import billing.BillingListener;
import billing.ProProduct;
import billing.ProductPrices;
import billing.ProgressListener;
import billing.PurchaseListener;
import billing.SettingsBackend;

/**
 * The Play Store backend. No store can be reached here: no purchase is made, nothing is restored
 * and the prices stay the defaults. Results reach the listeners on the main thread.
 */
public final class PlayStoreSettingsBackend implements SettingsBackend {
    /** A purchase result that is neither bought (1), already owned (3) nor cancelled (4). */
    public static final int PURCHASE_NOT_MADE = 0;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ProgressListener listener;

    @Override
    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public void initialize(Context context) {
        // Set-up ends by reporting the pro status of the purchases already made.
        this.handler.post(() -> this.listener.onProStatusChanged(ProductPrices.hasPremium()));
    }

    @Override
    public void purchase(ProProduct product, Activity activity, PurchaseListener purchaseListener) {
        this.handler.post(() -> purchaseListener.onPurchaseFinished(product, PURCHASE_NOT_MADE));
    }

    @Override
    public void startPurchaseFlow(PurchaseListener purchaseListener) {
        purchase(ProProduct.PRO_YEARLY, null, purchaseListener);
    }

    @Override
    public void restorePurchases(BillingListener billingListener) {
        this.handler.post(() -> billingListener.onRestoreFinished(false));
    }
}
