/*
 * Task.Dispatcher polls these from its queue and calls each one once with the task.
 */
package app.tasks2;

/**
 * Entry of a task's listener queue: handed the task once it completes.
 */
public interface OnCompleteListener {
    void onComplete(Task task);
}
