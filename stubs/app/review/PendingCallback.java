// Stand-in for Play Core's in-app review request bookkeeping; no review service runs here, so nothing is pending.
package app.review;

public final class PendingCallback {
}
