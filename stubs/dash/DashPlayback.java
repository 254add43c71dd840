// Stands in for the dash playback's clock sync: the synced time it was given, and refreshes.
package dash;

public final class DashPlayback {
    public long syncedTimeMs = -9223372036854775807L;
    public int refreshCount;
    public boolean refreshed;

    public void refresh(boolean scheduleRefresh) {
        refreshCount++;
        refreshed = scheduleRefresh;
    }
}
