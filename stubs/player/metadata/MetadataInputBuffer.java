// Stands in for the player library's metadata sample buffer.
package player.metadata;

public final class MetadataInputBuffer extends player.decoder.DecoderInputBuffer {
    public final int bufferReplacementMode;

    public MetadataInputBuffer(int bufferReplacementMode) {
        this.bufferReplacementMode = bufferReplacementMode;
    }
}
