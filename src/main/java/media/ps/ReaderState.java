/*
 * Holds a data source, a timestamp adjuster, a scratch buffer and per-read flags and the last PTS.
 * The constructor sets none of the flags, so they start false, and lastPts starts at 0 rather than
 * an unset marker.
 */
package media.ps;

import common.TimestampAdjuster;

import extractor.ScratchBuffer;

public final class ReaderState {
    public final DataSource source;
    public final TimestampAdjuster timestampAdjuster;
    /**
     * A 64-byte scratch space.
     */
    public final ScratchBuffer scratch;

    public boolean hasOutput;
    public boolean hasSeenPacket;
    public long lastPts;
    public boolean isDiscontinuous;

    public ReaderState(DataSource source, TimestampAdjuster timestampAdjuster) {
        this.source = source;
        this.timestampAdjuster = timestampAdjuster;
        scratch = new ScratchBuffer(64, new byte[64]);
    }
}
