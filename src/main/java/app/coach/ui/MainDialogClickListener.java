/*
 * Handles a dialog button from MainActivity, choosing the destination by the mode fixed at
 * construction. The settings branches hand the intent from PermissionHelper.settingsIntent to
 * RecordingLauncher. The upgrade branches start ProUpgradeActivity directly with startActivity.
 */
package app.coach.ui;

import android.content.DialogInterface;
import android.content.Intent;

import app.common.PermissionHelper;

import codeless.RecordingLauncher;

import com.sytetor.coachview.MainActivity;
import com.sytetor.coachview.ProUpgradeActivity;

/**
 * Mode 0 and any unknown mode open the app's page in the system settings, where a denied
 * permission can be granted; modes 1 and 2 both open the pro upgrade screen. The clicked button
 * index is ignored.
 */
public final class MainDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final MainActivity activity;

    public MainDialogClickListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainActivity mainActivity = this.activity;
        switch (this.mode) {
            case 0:
                // Mode 0 and the default branch run identical code, so any unrecognised mode
                // behaves like mode 0.
                RecordingLauncher.launch(mainActivity, PermissionHelper.settingsIntent(mainActivity));
                return;
            // Modes 1 and 2 run identical code.
            case 1: {
                mainActivity.startActivity(new Intent(mainActivity, ProUpgradeActivity.class));
                return;
            }
            case 2: {
                mainActivity.startActivity(new Intent(mainActivity, ProUpgradeActivity.class));
                return;
            }
            default:
                RecordingLauncher.launch(mainActivity, PermissionHelper.settingsIntent(mainActivity));
                return;
        }
    }
}
