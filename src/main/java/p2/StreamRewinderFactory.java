/*
 * Factory keyed by InputStream. a() names the data class it serves, and b wraps one stream
 * together with the shared byteArrayPool in a new i.
 */
package p2;

import java.io.InputStream;

/**
 * Makes the stream rewinders (p2.i) that let InputStream data be read again from the start.
 */
public final class StreamRewinderFactory implements f_2 {
    /**
     * The same pool is handed to every i this factory makes.
     */
    public final s2.f_2 byteArrayPool;

    public StreamRewinderFactory(s2.f_2 byteArrayPool) {
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public final Class a() {
        return InputStream.class;
    }

    @Override
    public final g_2 b(Object data) {
        // Callers must pass an InputStream, matching the class returned by a(); anything else
        // throws ClassCastException.
        InputStream stream = (InputStream) data;
        return new i(stream, byteArrayPool);
    }
}
