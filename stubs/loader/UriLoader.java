// Stands in for the image loader's local Uri loader: file, content and android.resource Uris open through the factory.
package loader;

import android.content.ContentResolver;
import android.net.Uri;

import java.util.Arrays;
import java.util.List;

import app.loader2.LoadData;
import app.option.Options;
import fetcher.DataFetcher;

public final class UriLoader implements DataLoader {
    public static final List SCHEMES = Arrays.asList(ContentResolver.SCHEME_FILE, ContentResolver.SCHEME_CONTENT, ContentResolver.SCHEME_ANDROID_RESOURCE);
    public final FetcherFactory factory;

    public UriLoader(FetcherFactory factory) {
        this.factory = factory;
    }

    @Override
    public boolean handles(Object model) {
        return SCHEMES.contains(((Uri) model).getScheme());
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        return new LoadData(new key.ModelKey(model), (DataFetcher) factory.buildFetcher((Uri) model));
    }
}
