// Stands in for the image loader's request options under their short name.
package H2;

import app.request.ImageRequestOptions;

public final class d_2 extends ImageRequestOptions {
    /** The defaults: nothing beyond what the request sets. */
    public d_2 e() {
        return this;
    }
}
