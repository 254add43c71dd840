// Stand-in for the Play services Task API's public face (com.google.android.gms.tasks.Task); app.tasks2.Task is its implementation.
package tasks;

import app.tasks2.CompletionCallback;

/**
 * A task as callers see it: its outcome and its listeners.
 */
public abstract class Task extends PendingTask {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract Object getResult();

    public abstract Exception getException();

    /** Runs the callback on the main thread once the task completes. */
    public abstract Task addOnCompleteListener(CompletionCallback listener);
}
