// Stands in for the image loader's resource id loader: the id becomes an android.resource Uri for the Uri loader.
package loader;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.net.Uri;

import app.loader2.LoadData;
import app.loader2.ModelLoader;
import app.option.Options;

public class ResourceLoader implements DataLoader {
    public final Resources resources;
    public final ModelLoader uriLoader;

    public ResourceLoader(Resources resources, ModelLoader uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }

    @Override
    public boolean handles(Object model) {
        return model instanceof Integer;
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        int id = (Integer) model;
        Uri uri;
        try {
            uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + resources.getResourcePackageName(id)
                    + "/" + resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id));
        } catch (Resources.NotFoundException e) {
            // Returns null without logging, unlike the library, which logs a warning for an
            // unknown id.
            return null;
        }
        return uriLoader.buildLoadData(uri, width, height, options);
    }
}
