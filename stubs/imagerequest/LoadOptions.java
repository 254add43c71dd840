// Stands in for the image loader's default request options.
package imagerequest;

import app.request.ImageRequestOptions;

public final class LoadOptions extends ImageRequestOptions {
    /** The defaults: nothing beyond what the request sets. */
    public LoadOptions preset() {
        return this;
    }
}
