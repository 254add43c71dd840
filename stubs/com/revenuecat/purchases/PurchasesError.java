// Stand-in for the purchases SDK's error.
package com.revenuecat.purchases;

public final class PurchasesError {
    /**
     * Carries no error code, unlike the SDK's error.
     */
    public final String message;

    public PurchasesError(String message) {
        this.message = message;
    }
}
