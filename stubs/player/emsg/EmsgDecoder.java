// Stands in for the player library's event message decoder: scheme, value, duration, id and data from a sample.
package player.emsg;

import java.nio.ByteBuffer;
import java.util.Arrays;

import player.common.Metadata;
import player.messages.EventMessageEntry;
import player.metadata.MetadataInputBuffer;

public final class EmsgDecoder {
    public final int mode;

    public EmsgDecoder(int mode) {
        this.mode = mode;
    }

    /** Decodes the buffer's sample, or null when it holds none. */
    public Metadata decode(MetadataInputBuffer buffer) {
        ByteBuffer data = buffer.data;
        if (data == null || !data.hasRemaining()) {
            return null;
        }
        byte[] bytes = Arrays.copyOfRange(data.array(), data.position(), data.limit());
        util.ByteReader reader = new util.ByteReader(bytes);
        String schemeIdUri = readNullTerminated(reader);
        String value = readNullTerminated(reader);
        long durationMs = reader.readInt() & 0xFFFFFFFFL;
        long id = reader.readInt() & 0xFFFFFFFFL;
        byte[] messageData = Arrays.copyOfRange(bytes, reader.position, reader.limit);
        return new Metadata(new EventMessageEntry(schemeIdUri, value, durationMs, id, messageData));
    }

    public static String readNullTerminated(util.ByteReader reader) {
        int start = reader.position;
        while (reader.position < reader.limit && reader.data[reader.position] != 0) {
            reader.position++;
        }
        String result = new String(reader.data, start, reader.position - start, java.nio.charset.StandardCharsets.UTF_8);
        if (reader.position < reader.limit) {
            reader.position++;
        }
        return result;
    }
}
