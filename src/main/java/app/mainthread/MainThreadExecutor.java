/*
 * Lazily creates one process-wide executor that posts Runnables to the main thread. Its Handler is
 * built on first post, under the holder's lock, and reused afterwards.
 */
package app.mainthread;

import android.os.Looper;

import executor.TaskExecutor;
import measurement.ArrowShape;

public final class MainThreadExecutor extends TaskExecutor {
    public static volatile MainThreadExecutor instance;
    public static final ArrowShape sizeConfig = new ArrowShape(2);
    public final HandlerFactory handlerHolder = new HandlerFactory();

    public static MainThreadExecutor getInstance() {
        // The unsynchronized check is safe only because instance is volatile. The second check
        // inside the lock stops two racing threads from each creating one.
        if (instance != null) {
            return instance;
        }
        synchronized (MainThreadExecutor.class) {
            if (instance == null) {
                instance = new MainThreadExecutor();
            }
        }
        return instance;
    }

    public final void post(Runnable runnable) {
        // The handler is read again under the lock, so concurrent first posts build only one
        // handler.
        if (handlerHolder.handler == null) {
            synchronized (handlerHolder.lock) {
                if (handlerHolder.handler == null) {
                    handlerHolder.handler = HandlerFactory.createHandler(Looper.getMainLooper());
                }
            }
        }
        handlerHolder.handler.post(runnable);
    }
}
