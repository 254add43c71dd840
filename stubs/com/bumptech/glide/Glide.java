// Stands in for the image loader: one per process, it decodes off the main thread and sets images on the main thread.
package com.bumptech.glide;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.WeakHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.memory.ResourceLruCache;
import executor.DelegatingExecutorService;
import executor.NamedThreadFactory;

public final class Glide {
    public static volatile Glide instance;

    public final Context context;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final DelegatingExecutorService sourceExecutor = newSourceExecutor();
    public final ResourceLruCache memoryCache = new ResourceLruCache(Runtime.getRuntime().maxMemory() / 8);
    /** The request each view waits for; a newer one replaces it. */
    public final WeakHashMap<ImageView, RequestBuilder.Request> targets = new WeakHashMap<>();

    public Glide(Context context) {
        this.context = context;
    }

    /** Two decoding threads, ended when idle for 10 s. */
    public static DelegatingExecutorService newSourceExecutor() {
        // This pool always has two threads, while Glide sizes its source pool to the processor
        // count, at most four.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(2, 2, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<>(),
                new NamedThreadFactory("source", false));
        pool.allowCoreThreadTimeOut(true);
        return new DelegatingExecutorService(pool);
    }

    public static Glide get(Context context) {
        if (instance == null) {
            synchronized (Glide.class) {
                if (instance == null) {
                    instance = new Glide(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /** For tests: waits for the loads under way, drops the queued ones and forgets the instance. */
    public static synchronized void tearDown() {
        if (instance != null) {
            instance.sourceExecutor.shutdownNow();
            try {
                instance.sourceExecutor.awaitTermination(DelegatingExecutorService.TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            instance = null;
        }
    }

    public static RequestManager with(Context context) {
        // Every call makes a new RequestManager here, while Glide reuses one per Activity,
        // Fragment or the application and ties it to that lifecycle.
        return new RequestManager(get(context), context);
    }

    /** Same as with. */
    public static RequestManager c(Context context) {
        return with(context);
    }
}
