// Stands in for the arch task executor base: submit runs a task, get gives what it provides.
package executor;

public abstract class TaskExecutor {
    /** Runs the task; this base runs it at once. */
    public void submit(Runnable task) {
        task.run();
    }

    /** What this provides; a plain executor provides itself. */
    public Object get() {
        return this;
    }
}
