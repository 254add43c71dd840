// Stands in for a subtitle: its event times and the cues at a time.
package timeline;

import java.util.List;

public interface LongIndex {
    int findIndex(long timeUs);

    long valueAt(int index);

    int size();

    List buildSpans(long timeUs);
}
