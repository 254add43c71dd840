/*
 * Size-bounded CacheStore of Resource items that weighs each item by its own size and hands each
 * evicted resource to the recycler of an attached memory cache.
 */
package app.memory;

import lru.CacheStore;

import resource.MemoryCache;
import resource.Resource;

public final class ResourceLruCache extends CacheStore {

    public MemoryCache resourceCache;

    public ResourceLruCache(long size) {
        super(size);
    }

    @Override
    public final int getSize(Object item) {
        Resource resource = (Resource) item;
        // A null item weighs 1, not 0, so it still takes up room in the size limit.
        return resource == null ? 1 : resource.getSize();
    }

    @Override
    public final void onItemEvicted(Object key, Object item) {
        Resource resource = (Resource) item;
        // Eviction does nothing until resourceCache has been assigned.
        if (resourceCache != null && resource != null) resourceCache.recycler.recycle(resource);
    }
}
