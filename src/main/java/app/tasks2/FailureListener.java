/*
 * Callback that receives the exception of a task that failed.
 */
package app.tasks2;

public interface FailureListener {
    void onFailure(Exception e);
}
