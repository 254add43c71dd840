// Stands in for the image loader's reusable buffer for building a key's digest.
package hashing;

import java.io.ByteArrayOutputStream;

public final class DigestAccumulator extends ByteArrayOutputStream {
}
