/*
 * Mutable record for one product. update recomputes autoRenewing, expiryDate and cancelled from a
 * CustomerInfo. trialDays and discount are not touched here and keep their last assigned values, 0
 * at first.
 */
package billing;

import com.revenuecat.purchases.CustomerInfo;

import java.util.Date;

/**
 * What the store tells about one product: the subscription's trial and discount, and whether it
 * renews or was cancelled and when it ends.
 */
public final class ProductDetails {
    public final ProProduct product;
    public int trialDays;
    public int discount;
    public boolean autoRenewing;
    public boolean cancelled;
    public Date expiryDate;

    public ProductDetails(ProProduct product) {
        this.product = product;
    }

    /** Takes the subscription's state from the customer's purchases. */
    public void update(CustomerInfo customerInfo) {
        this.autoRenewing = customerInfo.getActiveSubscriptions().contains(this.product.productId);
        this.expiryDate = customerInfo.getExpirationDate(this.product.productId);
        // Cancelled means not among the active subscriptions yet still having an expiration date,
        // so a product with no expiration date is never marked cancelled.
        this.cancelled = !this.autoRenewing && this.expiryDate != null;
    }
}
