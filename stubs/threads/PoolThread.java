// Stand-in for the image loader's background thread.
package threads;

import android.os.Process;

public class PoolThread extends Thread {
    public final Object factory;

    public PoolThread(Object factory, Runnable runnable, String name) {
        super(runnable, name);
        this.factory = factory;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        super.run();
    }
}
