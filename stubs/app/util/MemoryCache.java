// Stands in for a small least-recently-used cache of the given number of entries.
package app.util;

public final class MemoryCache extends lru.CacheStore {
    public MemoryCache(int maxEntries) {
        super(maxEntries);
    }
}
