/*
 * Callback that a settings backend calls once a purchase attempt ends, with its result code.
 */
package billing;

/**
 * Hears a purchase's outcome: 1 bought, 4 cancelled by the user, 3 already owned, any other
 * value failed.
 */
public interface PurchaseListener {
    void onPurchaseFinished(ProProduct product, int result);
}
