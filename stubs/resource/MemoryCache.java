// Stands in for the image loader's memory cache owner: the recycler frees evicted resources.
package resource;

public final class MemoryCache {
    public interface Recycler {
        void recycle(Resource resource);
    }

    /**
     * Frees at once; Glide's recycler may post the recycle to the main thread instead.
     */
    public final Recycler recycler = Resource::recycle;
}
