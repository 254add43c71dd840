/*
 * Owns a Task and lets the producer complete it. The TaskHolder constructor links it so that it is
 * canceled when another task succeeds.
 */
package app.tasks2;

import base.TaskHolder;

import checks.Preconditions;

public final class TaskCompletionSource {
    public final Task task = new Task();

    public TaskCompletionSource() {}

    /**
     * When the holder's task succeeds on the main-thread executor, the kind 0 listener cancels
     * this source's task through the wrapped kind 1 listener.
     */
    public TaskCompletionSource(TaskHolder taskHolder) {
        MultiListener multiListener = new MultiListener(1, this);
        MultiListener multiListener2 = new MultiListener(0, multiListener);
        ((Task) taskHolder.task).addOnSuccessListener(TaskExecutors.MAIN_THREAD, multiListener2);
    }

    public final void setException(Exception exception) {
        task.setException(exception);
    }

    public final void setResult(Object obj) {
        task.setResult(obj);
    }

    public final void trySetException(Exception exception) {
        Task task = this.task;
        // A null exception is rejected before any state changes.
        Preconditions.checkNotNull(exception, "Exception must not be null");
        // Only the first completion wins under the task's lock, and a later call returns without
        // dispatching. Listeners are dispatched after the lock is released.
        synchronized (task.lock) {
            if (task.completed) {
                return;
            }
            task.completed = true;
            task.exception = exception;
        }
        task.dispatcher.dispatch(task);
    }

    public final void trySetResult(Object obj) {
        task.trySetResult(obj);
    }
}
