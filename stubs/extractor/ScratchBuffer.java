// Stands in for the player library's scratch reader over a fixed array, read up to limit.
package extractor;

public final class ScratchBuffer extends util.ByteReader {
    public ScratchBuffer(int limit, byte[] data) {
        reset(limit, data);
    }
}
