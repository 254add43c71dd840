// Stand-in for the Task API's completion listener under its short name: b gets the finished task.
package Q2;

import app.tasks2.CompletionCallback;
import app.tasks2.Task;

public abstract class d_2 implements CompletionCallback {
    public abstract void b(Task task);

    @Override
    public void onComplete(Task task) {
        b(task);
    }
}
