// Stands in for the image loader's local Uri loader built from a Uri resolver; app.loader2.A_2 does the work.
package loader;

import app.loader2.A_2;
import app.loader2.UriResolver;

public final class PlaybackPosition extends A_2 {
    public PlaybackPosition(UriResolver resolver) {
        super(resolver);
    }
}
