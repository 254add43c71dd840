// Stand-in for the Play services Tasks helpers: tasks that are finished when made.
package taskutil;

import app.tasks2.Task;

public class Tasks {
    public static Task forResult(Object result) {
        Task task = new Task();
        task.setResult(result);
        return task;
    }

    public static Task forException(Exception exception) {
        Task task = new Task();
        task.setException(exception);
        return task;
    }
}
