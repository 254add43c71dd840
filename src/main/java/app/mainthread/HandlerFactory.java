/*
 * Supplies a four-thread worker pool and builds Handlers on a given Looper. The volatile handler
 * field and its lock let a caller create one main handler lazily, with double-checked locking.
 * createHandler uses a compat helper from API 28 on. Below that, it reflects on the Handler
 * constructor that also takes a callback and a boolean, and uses a plain Handler if that fails.
 */
package app.mainthread;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import compat.AsyncHandlers;
import executor.TaskExecutor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class HandlerFactory extends TaskExecutor {
    public final ExecutorService executor;
    public final Object lock;
    /**
     * Volatile so a handler published under the lock is seen by threads that check it without
     * locking.
     */
    public volatile Handler handler;

    public HandlerFactory() {
        this.lock = new Object();
        ExecutorService executor = Executors.newFixedThreadPool(4, new PoolThreadFactory());
        this.executor = executor;
    }

    public static Handler createHandler(Looper looper) {
        return Build.VERSION.SDK_INT >= 28 ? AsyncHandlers.create(looper)
                : HandlerFactory.createHandlerInternal(looper);
    }

    // Uses the (Looper, Callback, boolean) constructor by reflection, falling back to a plain Handler.
    private static Handler createHandlerInternal(Looper looper) {

        try {
            Class<Handler> handlerClass = Handler.class;
            Constructor<Handler> declaredConstructor = handlerClass.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE);
            // Passes no callback and true as the boolean flag.
            return declaredConstructor.newInstance(looper, null, true);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
            return new Handler(looper);
        } catch (InvocationTargetException e) {
            return new Handler(looper);
        }
    }


}
