// Stands in for the player library's track output: formats and samples written by an extractor.
package player.extractor;

import player.common.Analytics;
import player.common.ExtractorInput;
import player.util.ByteReader;

public interface TrackOutput {
    void setFormat(Analytics format);

    int extractSampleData(ExtractorInput input, int length, boolean allowEndOfStream);

    void appendSampleData(ByteReader data, int size, int offset);

    void dispatchEventMessages(long timeUs, int flags, int size, int offset, CryptoData cryptoData);
}
