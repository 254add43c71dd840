// Stand-in for Firebase remote config's last fetch listener; kind 17 marks the app's feature flags ready.
package R3;

import android.util.Log;

import app.tasks2.CompletionCallback;
import app.tasks2.Task;

import config.FeatureFlags;

public final class l_2 implements CompletionCallback {
    public final int kind;

    public l_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        if (!task.isSuccessful()) {
            Log.e("RemoteConfig", "Activating the fetched values failed.", task.getException());
        }
        FeatureFlags.loadFinished = true;
        FeatureFlags.initialized = true;
    }
}
