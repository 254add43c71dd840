// Stand-in for the purchases SDK's customer info. No store answers here, so the customer owns nothing.
package com.revenuecat.purchases;

import java.util.Collections;
import java.util.Date;
import java.util.Set;

public final class CustomerInfo {
    public Set<String> getActiveSubscriptions() {
        return Collections.emptySet();
    }

    public Set<String> getAllPurchasedProductIds() {
        return Collections.emptySet();
    }

    /** When the product's subscription ends; null, as nothing was bought. */
    public Date getExpirationDate(String productId) {
        return null;
    }
}
