/*
 * Runs on the main screen's pre-draw passes. It hides the loading spinner and holds back drawing
 * until FeatureFlags reports that loading has finished. After that it unregisters itself and does
 * one-time startup work: it creates a bundled sample project if none was made before, copies the
 * tutorial flag into TutorialManager, and may start onboarding.
 */
package app.coach.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import app.coachview.TutorialManager;
import app.project.Project;

import com.sytetor.coachview.CoachViewApplication;
import com.sytetor.coachview.MainActivity;
import com.sytetor.coachview.R;
import com.sytetor.coachview.onboarding.OnBoardingActivity;

import config.FeatureFlags;

public final class StartupPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final MainActivity activity;
    public final View rootView;

    public StartupPreDrawListener(MainActivity mainActivity, View view) {
        this.activity = mainActivity;
        this.rootView = view;
    }

    @Override
    public final boolean onPreDraw() {
        MainActivity mainActivity = this.activity;
        ((FrameLayout) mainActivity.findViewById(R.id.loading_spinner_cont)).setVisibility(View.GONE);
        if (!FeatureFlags.loadFinished) {
            // Returning false cancels this frame but keeps the listener registered, so it runs
            // again on the next pass until loading finishes.
            return false;
        }
        // Removed before the startup work so that work runs only once.
        this.rootView.getViewTreeObserver().removeOnPreDrawListener(this);
        SharedPreferences instance = PreferenceManager.getDefaultSharedPreferences(mainActivity);
        // The project is created only when both flags are false. Only
        // has_created_default_video_key is set here.
        if (!instance.getBoolean("has_shown_default_video", false)  &&
                !instance.getBoolean("has_created_default_video_key", false)) {
            com.google.android.gms.internal.measurement.b_2 projectStore = ((CoachViewApplication) mainActivity.getApplicationContext()).projectStore;
            Project project = new Project(mainActivity.getString(R.string.default_project_name), Uri.parse(("" + "android.resource://") + mainActivity.getApplicationContext().getPackageName() + "/" + R.raw.rec_e).toString());
            // The name is added to the current directory and saved before the project itself is
            // stored.
            mainActivity.currentDirectory.projectNames.add(project.name);
            mainActivity.currentDirectory.save(mainActivity);
            projectStore.save(project);
            project.save(mainActivity);
            instance.edit().putBoolean("has_created_default_video_key", true).apply();
            mainActivity.refreshVideoList();
        }
        SharedPreferences instance2 = PreferenceManager.getDefaultSharedPreferences(mainActivity);
        TutorialManager tutorialManager = ((CoachViewApplication) mainActivity.getApplicationContext()).tutorialManager;
        tutorialManager.flag = FeatureFlags.getBoolean("is_tutorial_enabled");
        if (instance2.getBoolean("needs_to_show_onboarding", true) && !tutorialManager.hasShownTutorial(TutorialType.ScrubVideo)) {
            Intent intent = new Intent(mainActivity, OnBoardingActivity.class);
            // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP.
            intent.addFlags(67108864);
            mainActivity.startActivityForResult(intent, 100);
        }
        return true;
    }
}
