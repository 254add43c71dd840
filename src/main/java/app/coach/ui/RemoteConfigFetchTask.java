/*
 * Completion listener for the later stages of the remote-config load chain; the step field chooses
 * the stage. Step 0 runs after settings are applied and starts a fetch, and any other step runs
 * after that fetch to start activation. On failure, each stage logs and sets loadFinished, so the
 * chain ends instead of staying pending.
 */
package app.coach.ui;

import android.util.Log;

import app.tasks2.Task;

import config.FeatureFlags;
import config.RemoteConfigActivationCallback;

import d4.A4_2;

public final class RemoteConfigFetchTask extends Q2.d_2 {
    public final int step;

    public RemoteConfigFetchTask(int step) {
        this.step = step;
    }

    @Override
    public final void b(Task task) {
        switch (this.step) {
            case 0:
                if (task.isSuccessful()) {
                    // When no settings object exists the fixed value 3600 is passed; otherwise the
                    // settings' own value b is used. Either way, step 1 listens for the result.
                    if (FeatureFlags.getConfigSettings() == null) {
                        FeatureFlags.getRemoteConfig().a(3600).addOnCompleteListener(new RemoteConfigFetchTask(1));
                    } else {
                        FeatureFlags.getRemoteConfig().a(FeatureFlags.getConfigSettings().b).addOnCompleteListener(new RemoteConfigFetchTask(1));
                    }
                } else {
                    Log.e("Word Breaker", "RemoteConfigManager.ConfigSettingsTask: ERROR! Failed to set Firebase Remote Config Settings asynchronously." + (task.getException() != null ? "\nReason: " + task.getException() : ""));
                    FeatureFlags.loadFinished = true;
                }
                return;
            default:
                if (task.isSuccessful()) {
                    // The two tasks are kept both in the array and in locals, because the
                    // continuation is built with them.
                    Task[] tasks = new Task[2];
                    S5.b_2 remoteConfig = FeatureFlags.getRemoteConfig();
                    Task fetchedTask = tasks[0] = remoteConfig.d.b();
                    Task activeTask = tasks[1] = remoteConfig.e.b();
                    Task allTask = A4_2.g(tasks);
                    E0.K_2 continuation = new E0.K_2(remoteConfig, fetchedTask, activeTask, 6);
                    Task activateTask = allTask.continueWithTask(remoteConfig.c, continuation);
                    // The activation result goes to RemoteConfigActivationCallback, created with
                    // code 17.
                    RemoteConfigActivationCallback listener = new RemoteConfigActivationCallback(17);
                    // The return values of these three getters are discarded.
                    FeatureFlags.getInstance();
                    FeatureFlags.getRemoteConfig();
                    FeatureFlags.getConfigSettings();
                    activateTask.addOnCompleteListener(listener);
                } else {
                    Log.e("Word Breaker", "RemoteConfigManager.FetchConfigTask: ERROR! Failed to fetch Firebase Remote Config Values asynchronously." + (task.getException() != null ? "\nReason: " + task.getException() : ""));
                    FeatureFlags.loadFinished = true;
                }
                return;
        }
    }
}
