/*
 * One-method interface; c is given the AssetManager and the path of the asset to open.
 */
package app.loader2;

import android.content.res.AssetManager;

/**
 * Opens assets by path.
 */
public interface AssetOpener {
    app.loader.e_2 c(AssetManager assetManager, String path);
}
