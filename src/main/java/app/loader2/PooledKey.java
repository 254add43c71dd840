/*
 * Cache keys drawn from a shared pool: of takes a free pooled instance if there is one, or makes a
 * new one, and sets its model. Equality and hash follow the model alone.
 */
package app.loader2;

import java.util.ArrayDeque;

/**
 * Key of the model cache. Keys used only for a lookup go back to the pool and are reused.
 */
public final class PooledKey {
    public static final ArrayDeque pool = new ArrayDeque();

    public Object model;

    public static PooledKey of(Object model) {
        PooledKey key;
        // The pool is shared across threads, so polling is locked; the key is filled in after the
        // lock is released.
        synchronized (pool) {
            key = (PooledKey) pool.poll();
        }
        if (key == null) {
            key = new PooledKey();
        }
        key.model = model;
        return key;
    }

    @Override
    public boolean equals(Object o) {
        // model must be non-null, or equals and hashCode throw NullPointerException.
        return o instanceof PooledKey && ((PooledKey) o).model.equals(model);
    }

    @Override
    public int hashCode() {
        return model.hashCode();
    }
}
