/*
 * Billing backend over the purchases SDK. initialize configures the SDK, then runs a restore whose
 * completion reports hasPremium to the listener. restorePurchases asks the SDK for customer info
 * through TaggedDelegate(6), and purchase forwards the product id. setListener must come before
 * initialize, because the restore callback reads the listener field.
 */
package playstore;

import android.app.Activity;
import android.content.Context;

import app.support.TaggedDelegate;

import billing.BillingListener;
import billing.ProProduct;
import billing.ProductPrices;
import billing.ProgressListener;
import billing.PurchaseListener;
import billing.SettingsBackend;

import com.revenuecat.purchases.Purchases;

/**
 * The Play Store backend, through the purchases SDK: set-up and restore take the customer's
 * purchases from it, and purchases are made through it. Results reach the listeners on the main
 * thread.
 */
public final class PlayStoreSettingsBackend implements SettingsBackend {
    /** A purchase result that is neither bought (1), already owned (3) nor cancelled (4). */
    public static final int PURCHASE_NOT_MADE = 0;
    public ProgressListener listener;

    @Override
    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public void initialize(Context context) {
        // Set-up ends by reporting the pro status of the purchases the customer has made.
        Purchases.configure();
        // The success flag is ignored; the status is read from ProductPrices once the restore
        // reports back.
        restorePurchases(success -> this.listener.onProStatusChanged(ProductPrices.hasPremium()));
    }

    @Override
    public void purchase(ProProduct product, Activity activity, PurchaseListener purchaseListener) {
        // Only an error callback is passed, and it always reports PURCHASE_NOT_MADE for the
        // product.
        Purchases.getSharedInstance().purchase(activity, product.productId, error -> purchaseListener.onPurchaseFinished(product, PURCHASE_NOT_MADE));
    }

    @Override
    public void restorePurchases(BillingListener billingListener) {
        // TaggedDelegate sets each product's ownership from the customer's purchases.
        Purchases.getSharedInstance().getCustomerInfo(new TaggedDelegate(6, billingListener));
    }
}
