/*
 * Lists the purchasable products with their store id and whether each is a subscription;
 * ProductPrices.hasPremium checks them in this declaration order.
 */
package billing;

/**
 * The pro upgrade's products: the one-time legacy and parent (lifetime) purchases and the
 * monthly and yearly subscriptions.
 */
public enum ProProduct {
    PRO_LEGACY("pro_legacy", false),
    PRO_MONTHLY("pro_monthly", true),
    PRO_YEARLY("pro_yearly", true),
    PRO_PARENT("pro_parent", false);

    /** The store's id of the product. */
    public final String productId;
    /** The same id, as the store's subscription pages name it. */
    public final String sku;
    public final boolean isSubscription;

    ProProduct(String productId, boolean isSubscription) {
        this.productId = productId;
        // sku always equals productId, because both are set from the same argument.
        this.sku = productId;
        this.isSubscription = isSubscription;
    }
}
