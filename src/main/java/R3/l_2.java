package R3;

import android.util.Log;

import app.tasks2.CompletionCallback;
import app.tasks2.Task;

import config.FeatureFlags;

/**
 * Kind 17: ends the remote config chain once the fetched values are activated (RemoteConfigFetchTask):
 * loading is finished either way, the flags count as initialized only when activation succeeded.
 */
public final class l_2 implements CompletionCallback {
    public final int kind;

    public l_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            FeatureFlags.initialized = true;
        } else {
            Log.e("RemoteConfig", "Activating the fetched values failed.", task.getException());
        }
        FeatureFlags.loadFinished = true;
    }
}
