package app.option;

import android.content.Context;

import resource.Resource;

/** An interface for modifying resources. */
public interface Transformation extends CacheKey {

    /**
     * Transformations extend CacheKey, so each also supplies updateDigest for cache keys.
     */
    Resource transform(Context context, Resource resource, int outWidth, int outHeight);
}
