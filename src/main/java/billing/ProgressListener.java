/*
 * Callback through which a settings backend reports a change in pro status.
 */
package billing;

/**
 * Hears when the pro status is found to have changed.
 */
public interface ProgressListener {
    void onProStatusChanged(boolean isPro);
}
