/*
 * Completion step of the installation-token task. It either ends loading or hands remote config
 * the DEFAULTS and lets the next task continue the chain.
 */
package listeners;

import android.util.Log;

import app.coach.ui.RemoteConfigDefaultsTask;
import app.tasks2.CompletionCallback;
import app.tasks2.Task;

import config.FeatureFlags;

/**
 * Once the installation token is fetched, sets remote config's defaults, which chains the settings,
 * the fetch and the activation (RemoteConfigDefaultsTask, RemoteConfigFetchTask). Without a token
 * or remote config, loading ends here with the defaults.
 */
public final class FetchCompleteListener implements CompletionCallback {
    @Override
    public void onComplete(Task task) {
        S5.b_2 remoteConfig = FeatureFlags.getRemoteConfig();
        // Either a failed task or a null remote config ends loading, and setDefaultsAsync is then
        // never reached.
        if (!task.isSuccessful() || remoteConfig == null) {
            // The reason line is appended only when the task carries an exception.
            Log.e("Word Breaker", "RemoteConfigManager: ERROR! Failed to get installation token." + (task.getException() != null ? "\nReason: " + task.getException() : ""));
            // Setting loadFinished here means anything waiting on the flag proceeds with the
            // defaults.
            FeatureFlags.loadFinished = true;
            return;
        }
        remoteConfig.setDefaultsAsync(FeatureFlags.DEFAULTS).addOnCompleteListener(new RemoteConfigDefaultsTask());
    }
}
