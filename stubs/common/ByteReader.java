// Stands in for the player library's byte array reader under the pack-stream reader's package; it is util.ByteReader.
package common;

public final class ByteReader extends util.ByteReader {
}
