/*
 * Builds load data for URL models, attaching a network fetcher whose timeout comes from the
 * request options. When a shared model cache is supplied, it first swaps each incoming model for
 * an equal model already in the cache, so equal URLs reuse one instance. Lookup keys come from a
 * pool and are given back right after the lookup. handles accepts every model.
 */
package app.network;

import java.util.ArrayDeque;

import lru.CacheStore;

import app.option.Option;
import app.option.Options;

import app.loader.RemoteFetcher;

import app.loader2.LoadData;
import app.loader2.ModelCache;
import app.loader2.ModelLoader;
import app.loader2.PooledKey;
import app.loader2.UrlModel;

import app.support.TaggedDelegate;

public final class CachingUrlLoader implements ModelLoader {
    /**
     * Read in buildLoadData; requests that set no value get 2500.
     */
    public static final Option timeout = Option.of(2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");
    public final TaggedDelegate modelCache;

    public CachingUrlLoader(TaggedDelegate taggedDelegate) {
        this.modelCache = taggedDelegate;
    }

    @Override
    public final LoadData buildLoadData(Object obj, int width, int height, Options options) {
        UrlModel model = (UrlModel) obj;
        TaggedDelegate taggedDelegate = this.modelCache;
        if (taggedDelegate != null) {
            PooledKey key = PooledKey.of(model);
            CacheStore cache = (ModelCache) taggedDelegate.target;
            Object cached = cache.get(key);
            // the lookup key is handed back to the shared pool
            ArrayDeque pool = PooledKey.pool;
            synchronized (pool) {
                pool.offer(key);
            }
            UrlModel cachedModel = (UrlModel) cached;
            if (cachedModel == null) {
                // A fresh key is taken because the lookup key has already gone back to the pool
                // and may be reused elsewhere.
                cache.put(PooledKey.of(model), model);
            } else {
                model = cachedModel;
            }
        }
        return new LoadData(model, new RemoteFetcher(model, ((Integer) options.getValue(timeout)).intValue()));
    }

    @Override
    public final boolean handles(Object model) {
        return true;
    }
}
