// Stands in for the player library's extractor input; read gives -1 at the end.
package player.common;

public interface ExtractorInput {
    int read(byte[] buffer, int offset, int length);
}
