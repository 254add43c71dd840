/*
 * Completion listener for loading remote-config defaults. On success it starts the settings step
 * of the load chain, which continues in RemoteConfigFetchTask step 0.
 */
package app.coach.ui;

import android.util.Log;

import app.tasks2.Task;

import config.FeatureFlags;

import d4.A4_2;

public final class RemoteConfigDefaultsTask extends Q2.d_2 {
    public boolean applyDefaults;

    @Override
    public final void b(Task task) {
        if (task.isSuccessful()) {
            // When applyDefaults is set, loading is flagged finished as soon as defaults are in,
            // before any fetch.
            if (this.applyDefaults) {
                FeatureFlags.loadFinished = true;
            }
            S5.b_2 remoteConfig = FeatureFlags.getRemoteConfig();
            S5.g_2 settings = FeatureFlags.getConfigSettings();
            S5.a_2 applySettings = new S5.a_2(remoteConfig, 0, settings);
            A4_2.c(remoteConfig.c, applySettings).addOnCompleteListener(new RemoteConfigFetchTask(0));
            return;
        }
        // On failure the chain ends here. loadFinished is still set, so the load never stays
        // pending.
        Log.e("Word Breaker", "RemoteConfigManager.ConfigDefaultsTask: ERROR! Failed to get Firebase Remote Config Default Values asynchronously." + (task.getException() != null ? "\nReason: " + task.getException() : ""));
        FeatureFlags.loadFinished = true;
    }
}
