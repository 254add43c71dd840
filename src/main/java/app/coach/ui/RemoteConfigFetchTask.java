package app.coach.ui;

import android.util.Log;

import config.FeatureFlags;

import d4.A4_2;

/**
 * Two chained steps. Step 0 runs after the settings are applied and starts the fetch. Any other
 * step runs after the fetch and activates the values.
 */
public final class RemoteConfigFetchTask extends Q2.d_2 {
    public final int step;

    public RemoteConfigFetchTask(int step) {
        this.step = step;
    }

    @Override
    public final void b(l4.o_2 task) {
        switch (this.step) {
            case 0:
                if (task.j()) {
                    if (FeatureFlags.getConfigSettings() == null) {
                        // When the settings are null, the fixed 3600 is passed in place of the
                        // settings' b value.
                        FeatureFlags.getRemoteConfig().a(3600).b(new RemoteConfigFetchTask(1));
                    } else {
                        FeatureFlags.getRemoteConfig().a(FeatureFlags.getConfigSettings().b).b(new RemoteConfigFetchTask(1));
                    }
                } else {
                    Log.e("Word Breaker", "RemoteConfigManager.ConfigSettingsTask: ERROR! Failed to set Firebase Remote Config Settings asynchronously." + (task.g() != null ? "\nReason: " + task.g() : ""));
                    // Every failure path sets loadFinished, so an error also ends loading.
                    FeatureFlags.loadFinished = true;
                }
                return;
            default:
                if (task.j()) {
                    l4.o_2[] tasks = new l4.o_2[2];
                    S5.b_2 remoteConfig = FeatureFlags.getRemoteConfig();
                    // Both individual tasks are kept as well as the combined one, because the
                    // continuation receives them.
                    l4.o_2 fetchedTask = tasks[0] = remoteConfig.d.b();
                    l4.o_2 activeTask = tasks[1] = remoteConfig.e.b();
                    l4.o_2 allTask = A4_2.g(tasks);
                    E0.K_2 continuation = new E0.K_2(remoteConfig, fetchedTask, activeTask, 6);
                    l4.o_2 activateTask = allTask.f(remoteConfig.c, continuation);
                    R3.l_2 listener = new R3.l_2(17);
                    FeatureFlags.getInstance();
                    FeatureFlags.getRemoteConfig();
                    FeatureFlags.getConfigSettings();
                    activateTask.b(listener);
                } else {
                    Log.e("Word Breaker", "RemoteConfigManager.FetchConfigTask: ERROR! Failed to fetch Firebase Remote Config Values asynchronously." + (task.g() != null ? "\nReason: " + task.g() : ""));
                    FeatureFlags.loadFinished = true;
                }
                return;
        }
    }
}
