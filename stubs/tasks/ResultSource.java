// Stand-in for the Play services TaskCompletionSource as the pose detector's requests hold it.
package tasks;

import app.tasks2.TaskCompletionSource;

/**
 * Completes its task once, with a result or an exception.
 */
public class ResultSource {
    public final TaskCompletionSource source = new TaskCompletionSource();

    public app.tasks2.Task getTask() {
        return this.source.task;
    }

    public void setResult(Object result) {
        this.source.setResult(result);
    }

    public void setException(Exception exception) {
        this.source.setException(exception);
    }
}
