// Stands in for the image loader's local Uri loader built from a Uri resolver; app.loader2.LocalUriLoader does the work.
package loader;

import app.loader2.LocalUriLoader;
import app.loader2.UriResolver;

public final class PlaybackPosition extends LocalUriLoader {
    public PlaybackPosition(UriResolver resolver) {
        super(resolver);
    }
}
