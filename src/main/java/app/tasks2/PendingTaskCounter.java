/*
 * Counts success, failure and cancel callbacks from a fixed number of tasks and completes task
 * once all of them have reported. Each callback updates its count under lock and then checks for
 * completion.
 */
package app.tasks2;

import java.util.concurrent.ExecutionException;

public final class PendingTaskCounter implements SuccessListener, FailureListener, CancelListener {
    public int cancelCount;
    public boolean cancelled;
    public int failureCount;
    public Exception exception;
    public final int totalTasks;
    public int successCount;
    public final Object lock = new Object();
    public final Task task;

    public PendingTaskCounter(int totalTasks, Task task) {
        this.totalTasks = totalTasks;
        this.task = task;
    }

    public final void checkCompletion() {
        // Fires only when the sum equals totalTasks exactly, and failure takes priority over
        // cancel, which takes priority over success. For example, with 3 tasks where 1 failed and
        // 1 was canceled, task fails with "1 out of 3 underlying tasks failed" and the last
        // exception as cause.
        if (successCount + failureCount + cancelCount == totalTasks) {
            if (exception != null) {
                task.setException(new ExecutionException(failureCount + " out of " + totalTasks + " underlying tasks failed", this.exception));
            } else if (cancelled) {
                task.setCanceled();
            } else {
                task.setResult(null);
            }
        }
    }

    @Override
    public final void onCancel() {
        synchronized (this.lock) {
            cancelCount++;
            cancelled = true;
            checkCompletion();
        }
    }

    @Override
    public final void onFailure(Exception e) {
        synchronized (this.lock) {
            failureCount++;
            this.exception = e;
            checkCompletion();
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        synchronized (this.lock) {
            successCount++;
            checkCompletion();
        }
    }
}
