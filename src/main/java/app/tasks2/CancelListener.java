/*
 * One-method callback with no arguments, registered through Task.addOnCanceledListener.
 */
package app.tasks2;

/**
 * Called when a task is cancelled.
 */
public interface CancelListener {
    void onCancel();
}
