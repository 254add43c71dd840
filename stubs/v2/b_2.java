// Stand-in for the image loader's asset and resource model loader.
package v2;

import android.content.res.AssetManager;
import android.content.res.Resources;

public final class b_2 implements p_2 {
    public final Object source;
    public final Object delegate;

    public b_2(AssetManager assetManager, int kind, Object factory) {
        this.source = assetManager;
        this.delegate = factory;
    }

    public b_2(Resources resources, p_2 uriLoader) {
        this.source = resources;
        this.delegate = uriLoader;
    }
}
