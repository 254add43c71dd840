// Stands in for the player library's sample buffer: data, flags and time.
package player.decoder;

import java.nio.ByteBuffer;

public class DecoderInputBuffer {
    public ByteBuffer data;
    public int flags;
    public long timeUs;

    /** Grows data so that length more bytes fit. */
    public void ensureSpaceForWrite(int length) {
        // Grows in any replacement mode; ExoPlayer throws here when buffer replacement is
        // disabled.
        if (data == null) {
            data = ByteBuffer.allocate(length);
        } else if (data.remaining() < length) {
            ByteBuffer grown = ByteBuffer.allocate(data.position() + length);
            data.flip();
            grown.put(data);
            data = grown;
        }
    }

    public void clear() {
        flags = 0;
        if (data != null) {
            data.clear();
        }
    }

    public void flip() {
        if (data != null) {
            data.flip();
        }
    }
}
