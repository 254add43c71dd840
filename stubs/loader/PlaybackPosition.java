// Stands in for the image loader's local Uri loader whose fetchers the Uri resolver opens.
package loader;

import android.net.Uri;

import app.loader2.LoadData;
import app.loader2.ModelLoader;
import app.loader2.UriResolver;
import app.option.Options;

public final class PlaybackPosition implements ModelLoader {
    public final UriResolver resolver;

    public PlaybackPosition(UriResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public boolean handles(Object model) {
        return UriLoader.SCHEMES.contains(((Uri) model).getScheme());
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        return new LoadData(new key.ModelKey(model), resolver.fetch((Uri) model));
    }
}
