// Stands in for the image loader's cache of models a loader has seen.
package loaders;

public final class LoaderCache extends app.loader2.ModelCache {
    public LoaderCache(int size) {
        super(size);
    }
}
