package app.option;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import pool.ArrayPool;

/** Parses an {@link ImageHeaderParser.ImageType} from an {@link InputStream} or {@link ByteBuffer} . */
public interface ImageTypeParser {

    ImageHeaderParser.ImageType getImageType(InputStream is) throws IOException;

    ImageHeaderParser.ImageType getImageType(ByteBuffer byteBuffer) throws IOException;

    /**
     * Orientation is read only from a stream, and needs a byte array pool as well; the type
     * lookups accept either a stream or a ByteBuffer.
     */
    int getOrientation(InputStream is, ArrayPool byteArrayPool)
            throws IOException;
}
