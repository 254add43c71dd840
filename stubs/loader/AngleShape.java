// Stands in for the image loader's resource id loader (from Resources) and asset Uri loader (from an AssetManager).
package loader;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;

import app.loader2.LoadData;
import app.loader2.ModelLoader;
import app.option.Options;

public final class AngleShape extends ResourceLoader {
    public static final String ASSET_PREFIX = "file:///android_asset/";
    public final AssetManager assets;
    public final AssetFetcherFactory assetFactory;

    public AngleShape(Resources resources, ModelLoader uriLoader) {
        super(resources, uriLoader);
        this.assets = null;
        this.assetFactory = null;
    }

    public AngleShape(AssetManager assets, int kind, AssetFetcherFactory factory) {
        super(null, null);
        this.assets = assets;
        this.assetFactory = factory;
    }

    @Override
    public boolean handles(Object model) {
        // Matches by a string prefix here; Glide's asset Uri loader checks the file scheme and the
        // first path segment.
        return assets == null ? super.handles(model) : model.toString().startsWith(ASSET_PREFIX);
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        if (assets == null) {
            return super.buildLoadData(model, width, height, options);
        }
        String path = ((Uri) model).toString().substring(ASSET_PREFIX.length());
        return new LoadData(new key.ModelKey(model), assetFactory.openAsset(assets, path));
    }
}
