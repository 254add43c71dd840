// Stands in for the player library's sample stream.
package player.source;

import java.io.IOException;

import player.core.FormatHolder;
import player.decoder.DecoderInputBuffer;

public interface SearchViewModel {
    boolean isReady();

    void release() throws IOException;

    int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, int readFlags);

    int skipData(long positionUs);
}
