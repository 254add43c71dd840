// Stand-in for the purchases SDK. No store is reachable: every purchase fails, and the customer owns only what a test gives.
package com.revenuecat.purchases;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class Purchases {
    private static Purchases sharedInstance = new Purchases();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The customer's purchases (product id, end of a subscription): empty, as nothing can be bought here; only a test gives some. */
    public final Map<String, Date> purchases = new HashMap<>();

    /** Set-up: a new customer, who owns nothing. */
    public static synchronized Purchases configure() {
        sharedInstance = new Purchases();
        return sharedInstance;
    }

    public static synchronized Purchases getSharedInstance() {
        return sharedInstance;
    }

    /** Answers on the main thread with the customer's purchases. */
    public void getCustomerInfo(ReceiveCustomerInfoCallback callback) {
        CustomerInfo customerInfo = new CustomerInfo(new HashMap<>(this.purchases));
        // Never answers through onError, unlike the SDK, whose fetch of customer info can fail
        // that way.
        this.handler.post(() -> callback.onReceived(customerInfo));
    }

    /** No store sells here: the purchase fails on the main thread. */
    public void purchase(Activity activity, String productId, PurchaseCallback callback) {
        String message = "No store here to buy " + productId;
        Log.i("Purchases", message);
        this.handler.post(() -> callback.onError(new PurchasesError(message)));
    }
}
