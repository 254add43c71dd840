/*
 * Adds nothing to CacheStore but a constructor that passes the size limit through.
 */
package app.loader2;

/**
 * Keeps the models already seen, so equal models share one instance.
 */
public class ModelCache extends lru.CacheStore {
    public ModelCache(long size) {
        super(size);
    }
}
