// Stands in for the dash media source's state as its manifest loader callbacks use it. No dash
// stream is played here; the load events go to the listeners in eventDispatcher.
package dash;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

import common.UtcTiming;
import loading.ManifestLoadable;
import manifest.ManifestData;

public final class DashSource {
    /** How often a load may be retried. */
    public static final class ErrorPolicy {
        /** 6 for live progressive media (type 7), else 3. */
        public int minRetryCount(int dataType) {
            return dataType == 7 ? 6 : 3;
        }
    }

    /** Tells the listeners of load events; each gets the event name and its load info. */
    public static final class Events {
        public interface Listener {
            void onLoadEvent(String event, Object loadInfo, int dataType, Object error);
        }

        public final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

        public void loadStarted(Object loadInfo, int dataType, int trackType, Object format, int reason, Object data, long startUs, long endUs, int retryCount) {
            send("started", loadInfo, dataType, null);
        }

        public void loadCompleted(Object loadInfo, int dataType, int trackType, Object format, int reason, Object data, long startUs, long endUs) {
            send("completed", loadInfo, dataType, null);
        }

        public void loadError(Object loadInfo, int dataType, int trackType, Object format, int reason, Object data, long startUs, long endUs, IOException error, boolean wasCanceled) {
            send(wasCanceled ? "canceled" : "error", loadInfo, dataType, error);
        }

        public void send(String event, Object loadInfo, int dataType, Object error) {
            for (Listener listener : listeners) {
                listener.onLoadEvent(event, loadInfo, dataType, error);
            }
        }
    }

    public final ErrorPolicy errorPolicy = new ErrorPolicy();
    public final Events eventDispatcher = new Events();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Object uriLock = new Object();
    public final Runnable refreshRunnable;
    public Uri manifestUri;
    public ManifestData manifest;
    public Throwable fatalError;
    public boolean loadPending;
    public long loadStartMs;
    public long loadEndMs;
    public long expiredPublishTimeUs = -9223372036854775807L;
    public long realtimeOffsetMs = -9223372036854775807L;
    public int staleReloadAttempts;
    public int firstPeriodId;
    /** The manifest last processed, and whether live windows were refreshed with it. */
    public ManifestData processedManifest;
    public boolean processedScheduleRefresh;

    public DashSource(Uri manifestUri, Runnable refreshRunnable) {
        this.manifestUri = manifestUri;
        this.refreshRunnable = refreshRunnable;
    }

    /** No time server is reachable here; the device clock gives the offset. */
    public void loadNtpOffset() {
        realtimeOffsetMs = System.currentTimeMillis() - SystemClock.elapsedRealtime();
        processManifest(true);
    }

    /** The server time cannot be fetched here; the manifest is processed without it. */
    public void resolveHttpTiming(UtcTiming timing, Object parser) {
        onTimingError(new IOException("Server time not loaded: " + timing.value));
    }

    public void onManifestLoadCanceled(ManifestLoadable loadable) {
        // Sends no canceled event to eventDispatcher, which the player library's source does.
        loadPending = false;
    }

    public void onTimingError(IOException error) {
        Log.e("DashMediaSource", "Failed to resolve time offset.", error);
        processManifest(true);
    }

    public void processManifest(boolean scheduleRefresh) {
        // Only records the call; the player library's source also rebuilds its timeline and
        // schedules the next manifest refresh.
        processedManifest = manifest;
        processedScheduleRefresh = scheduleRefresh;
    }
}
