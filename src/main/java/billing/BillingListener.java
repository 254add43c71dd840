/*
 * One-method callback that receives only a success flag, with no error detail.
 */
package billing;

/**
 * Hears whether restoring (or refreshing) the purchases succeeded.
 */
public interface BillingListener {
    void onRestoreFinished(boolean success);
}
