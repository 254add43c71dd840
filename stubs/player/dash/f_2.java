// Stands in for the dash media source as its error check sees it: the loader (A) and the fatal error (C).
package player.dash;

import java.io.IOException;

public final class f_2 {
    /** Throws the loader's error, if any. */
    public interface Loader {
        void a() throws IOException;
    }

    public final Loader A;
    public E0.Q_2 C;

    public f_2(Loader loader) {
        this.A = loader;
    }
}
