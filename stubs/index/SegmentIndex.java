// Stands in for a dash segment index: which segment covers a time, and each segment's place and Uri.
package index;

import segment.SegmentUri;

public interface SegmentIndex {
    long getFirstSegmentNum();

    long getFirstAvailableSegmentNum(long periodDurationUs, long nowUnixTimeUs);

    long getSegmentNum(long timeUs, long periodDurationUs);

    long getSegmentCount(long periodDurationUs);

    long getUnit(long periodDurationUs, long nowUnixTimeUs);

    long getStartOffset(long segmentNum);

    long getEndOffset(long segmentNum, long periodDurationUs);

    long getNextSegmentAvailableTimeUs(long periodDurationUs, long nowUnixTimeUs);

    SegmentUri getSegmentUrl(long segmentNum);

    boolean isExplicit();
}
