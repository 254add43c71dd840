/*
 * Completion callback for the remote config activation task that records the outcome in the static
 * flags of FeatureFlags.
 */
package config;

import android.util.Log;

import app.tasks2.CompletionCallback;
import app.tasks2.Task;

/**
 * Kind 17: ends the remote config chain once the fetched values are activated (RemoteConfigFetchTask):
 * loading is finished either way, the flags count as initialized only when activation succeeded.
 */
public final class RemoteConfigActivationCallback implements CompletionCallback {
    public final int kind;

    public RemoteConfigActivationCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            FeatureFlags.initialized = true;
        } else {
            Log.e("RemoteConfig", "Activating the fetched values failed.", task.getException());
        }
        // Written after initialized, so a reader that sees loadFinished true also sees a
        // successful initialized, through volatile ordering.
        FeatureFlags.loadFinished = true;
    }
}
