// Stands in for the image loader's file loader: equal files share one cached model, opened by mode (0 descriptor, 1 stream).
package loaders;

import java.io.File;

import app.loader2.LoadData;
import app.loader2.ModelLoader;
import app.loader2.StreamFetcher;
import app.option.Options;

public final class ModelLoaderAdapter implements ModelLoader {
    public final int mode;
    public final LoaderCache cache;

    public ModelLoaderAdapter(int mode, LoaderCache cache) {
        this.mode = mode;
        this.cache = cache;
    }

    @Override
    public boolean handles(Object model) {
        return model instanceof File;
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        Object cached = cache.get(model);
        if (cached == null) {
            cache.put(model, model);
            cached = model;
        }
        return new LoadData(new key.ModelKey(cached), new StreamFetcher(mode, cached));
    }
}
