/*
 * Passed to Task.addOnCompleteListener, with or without an explicit executor.
 */
package app.tasks2;

/**
 * Called on its executor with the finished task, whatever the outcome.
 */
public interface CompletionCallback {
    void onComplete(Task task);
}
