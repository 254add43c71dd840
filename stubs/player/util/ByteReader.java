// Stands in for the player library's byte array reader under the dash package's import; it is util.ByteReader.
package player.util;

public final class ByteReader extends util.ByteReader {
}
