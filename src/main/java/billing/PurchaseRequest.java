/*
 * Holds the listener that is told when a purchase refresh completes.
 */
package billing;

import shared.CompletionListener;

/**
 * A pending refresh of the customer's purchases; its listener hears whether it succeeded.
 */
public class PurchaseRequest {
    public CompletionListener listener;
}
