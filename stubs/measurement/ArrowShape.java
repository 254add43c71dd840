// Stand-in for the architecture library's executors: kind 2 posts to the main thread, other kinds run in place.
package measurement;

import java.util.concurrent.Executor;

import app.mainthread.MainThreadExecutor;

public final class ArrowShape implements Executor {
    public final int kind;

    public ArrowShape(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable runnable) {
        if (this.kind == 2) {
            MainThreadExecutor.getInstance().post(runnable);
        } else {
            runnable.run();
        }
    }
}
