/*
 * Makes pool threads named "glide-" + prefix + "-thread-" + n, where n counts up from 0 for each
 * factory. With prefix "disk", the first two threads are glide-disk-thread-0 and
 * glide-disk-thread-1.
 */
package executor;

import java.util.concurrent.ThreadFactory;

import threads.PoolThread;

public final class NamedThreadFactory implements ThreadFactory {

    public final String prefix;
    public final boolean daemon;
    public int count;

    public NamedThreadFactory(String name, boolean daemon) {
        this.prefix = name;
        this.daemon = daemon;
    }

    @Override
    public synchronized Thread newThread(Runnable runnable) {
        Thread result = new PoolThread(this, runnable, "glide-" + prefix + "-thread-" + count);
        count++;
        return result;
    }
}
