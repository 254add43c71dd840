// Stand-in for com.google.android.gms.tasks.Tasks under its short names: c(executor, callable) runs the callable
// on the executor as a task, g(tasks) is whenAll: done when all are done, failed with the first failure.
package d4;

import app.tasks2.Task;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class A4_2 {
    public static Task c(Executor executor, Callable<?> callable) {
        Task task = new Task();
        executor.execute(() -> {
            try {
                task.setResult(callable.call());
            } catch (Exception e) {
                task.setException(e);
            }
        });
        return task;
    }

    public static Task g(Task... tasks) {
        Task all = new Task();
        if (tasks == null || tasks.length == 0) {
            all.setResult(null);
            return all;
        }
        int[] left = {tasks.length};
        for (Task each : tasks) {
            each.addOnCompleteListener(done -> {
                synchronized (left) {
                    if (--left[0] > 0) {
                        return;
                    }
                }
                // The library's whenAll wraps failures in an ExecutionException and prefers them
                // to cancels, ending canceled; here the first in order is passed bare.
                for (Task t : tasks) {
                    if (t.isCanceled()) {
                        all.setException(new CancellationException());
                        return;
                    }
                    if (t.getException() != null) {
                        all.setException(t.getException());
                        return;
                    }
                }
                all.setResult(null);
            });
        }
        return all;
    }
}
