// Stand-in for the purchases SDK. No store is reachable: the customer info it gives owns nothing.
package com.revenuecat.purchases;

import android.os.Handler;
import android.os.Looper;

import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;

public final class Purchases {
    private static Purchases sharedInstance;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized Purchases getSharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new Purchases();
        }
        return sharedInstance;
    }

    /** Answers on the main thread with a customer who owns nothing. */
    public void getCustomerInfo(ReceiveCustomerInfoCallback callback) {
        this.handler.post(() -> callback.onReceived(new CustomerInfo()));
    }
}
