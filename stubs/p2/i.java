// Stands in for the image loader's stream rewinder: it marks the stream so it can be read again from the start.
package p2;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class i implements g_2 {
    public static final int MARK_LIMIT = 5 * 1024 * 1024;

    public final BufferedInputStream stream;
    /**
     * Only kept here; Glide's rewinder draws its read buffer from this pool.
     */
    public final Object byteArrayPool;

    public i(InputStream stream, Object byteArrayPool) {
        this.stream = new BufferedInputStream(stream);
        this.byteArrayPool = byteArrayPool;
        this.stream.mark(MARK_LIMIT);
    }

    @Override
    public Object a() throws IOException {
        stream.reset();
        stream.mark(MARK_LIMIT);
        return stream;
    }

    @Override
    public void b() {
        try {
            stream.close();
        } catch (IOException ignored) {
            // Already closed.
        }
    }
}
