// Stands in for the player library's loader callback.
package loading;

import java.io.IOException;

public interface LoadCallback {
    void onLoadStarted(LoadTask task, long elapsedRealtimeMs, int retryCount);

    void onLoadCompleted(LoadTask task, long elapsedRealtimeMs, long loadDurationMs);

    void onLoadCanceled(LoadTask task, long elapsedRealtimeMs, long loadDurationMs, boolean released);

    /**
     * Unlike the library, no timing arguments here.
     */
    RetryDecision onLoadError(LoadTask task, IOException error, int errorCount);
}
