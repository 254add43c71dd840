// Stands in for the image header parser's byte reader.
package imageheader;

import java.io.IOException;

public interface ByteSource {
    int readUInt16() throws IOException;

    int readUInt8() throws IOException;

    long skip(long count) throws IOException;
}
