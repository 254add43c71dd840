// Stand-in for the purchases SDK's customer info: what the stand-in's store holds for the customer.
package com.revenuecat.purchases;

import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class CustomerInfo {
    /** Each purchased product's id and when it ends: a date for a subscription, null for a one-time purchase. */
    private final Map<String, Date> purchases;

    public CustomerInfo(Map<String, Date> purchases) {
        this.purchases = purchases;
    }

    /** The subscriptions that have not ended yet. */
    public Set<String> getActiveSubscriptions() {
        Set<String> active = new HashSet<>();
        for (Map.Entry<String, Date> purchase : this.purchases.entrySet()) {
            if (purchase.getValue() != null && purchase.getValue().after(new Date())) {
                active.add(purchase.getKey());
            }
        }
        return active;
    }

    public Set<String> getAllPurchasedProductIds() {
        return this.purchases.keySet();
    }

    /** When the product's subscription ends; null when it is none or was not bought. */
    public Date getExpirationDate(String productId) {
        return this.purchases.get(productId);
    }
}
