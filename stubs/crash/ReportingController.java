// Stand-in for Crashlytics' crash handling controller: its worker runs report steps in place; nothing is sent.
package crash;

import app.tasks2.Task;

import java.util.concurrent.Callable;

public final class ReportingController {
    public final Worker executor = new Worker();

    /** Runs a step and gives its outcome as a finished task. */
    public static final class Worker {
        public Task submit(Callable<?> step) {
            Task task = new Task();
            try {
                task.setResult(step.call());
            } catch (Exception e) {
                task.setException(e);
            }
            return task;
        }
    }
}
