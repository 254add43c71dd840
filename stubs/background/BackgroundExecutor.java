// Stand-in for the task library's background executor.
package background;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundExecutor implements Executor {
    public final int kind;
    public final ExecutorService pool = Executors.newCachedThreadPool();

    public BackgroundExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable runnable) {
        pool.execute(runnable);
    }
}
