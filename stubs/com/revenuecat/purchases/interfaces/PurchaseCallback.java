// Stand-in for the purchases SDK's purchase callback; no purchase completes here, so only the error is heard.
package com.revenuecat.purchases.interfaces;

import com.revenuecat.purchases.PurchasesError;

public interface PurchaseCallback {
    /**
     * Lacks the SDK's userCancelled flag, so a user's cancel cannot be told from a failure.
     */
    void onError(PurchasesError error);
}
