// Stands in for the player library's subtitle parser.
package subtitle;

import util.ResultConsumer;

public interface SubtitleParser {
    void parseMp4Webvtt(byte[] data, int offset, int length, ParseOptions options, ResultConsumer output);

    /** How new cues replace old ones. */
    int getType();
}
