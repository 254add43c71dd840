// Stand-in for the purchases SDK's pending customer-info refresh under the name the sync callback uses; billing.PurchaseRequest holds it.
package store;

public class PurchaseHandler extends billing.PurchaseRequest {
}
