// Stands in for the image loader's asset fetcher factory.
package loader;

import android.content.res.AssetManager;

public interface AssetFetcherFactory {
    fetcher.Fetcher openAsset(AssetManager assets, String path);
}
