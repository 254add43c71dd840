// Stands in for the pose graph runner. No model runs here: each frame's output packet carries the
// landmarks the caller handed in, or none (no person found), and goes to the packet callback.
package pose;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import android.os.SystemClock;

import com.google.android.gms.internal.mlkit_vision_mediapipe.zzhx;
import com.google.android.gms.internal.mlkit_vision_mediapipe.zzib;

import tasks.ResultSource;

public final class PoseRunner {
    /** Requests by the timestamp of their frame. */
    public final ConcurrentHashMap pendingRequests = new ConcurrentHashMap();
    public final zzib callback = new app.dispatch.MultiTypeDispatcher(0, this);
    public long lastTimestamp;

    /** Queues one frame; its task completes with the pose of the landmarks, empty when null. */
    public synchronized app.tasks2.Task run(List landmarks) {
        long timestamp = Math.max(SystemClock.elapsedRealtime(), lastTimestamp + 1);
        lastTimestamp = timestamp;
        ResultSource source = new ResultSource();
        pendingRequests.put(timestamp, new PendingRequest(source));
        callback.zza(Collections.singletonList(new zzhx(timestamp, landmarks)));
        return source.getTask();
    }
}
