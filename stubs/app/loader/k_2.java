// Stands in for the image loader's asset fetcher under its short name.
package app.loader;

import android.content.res.AssetManager;

public final class k_2 extends fetcher.AssetFetcher {
    public k_2(AssetManager assets, String path, int mode) {
        super(assets, path, mode);
    }
}
