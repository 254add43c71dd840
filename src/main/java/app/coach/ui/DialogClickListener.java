/*
 * Handles a button press in one of the player's dialogs, with the action chosen by the code fixed
 * at construction; the `which` passed in by the dialog is ignored. Each code either opens the
 * upgrade screen, closes the player, starts or toggles recording, asks for screen-capture
 * permission or resets the recording button. Codes 7 and anything above 9 share the same reset.
 */
package app.coach.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageButton;

import app.common.PermissionHelper;

import com.sytetor.coachview.PlayerActivity;
import com.sytetor.coachview.ProUpgradeActivity;
import com.sytetor.coachview.R;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final PlayerActivity activity;
    public final int which;

    public DialogClickListener(PlayerActivity activity, int which) {
        this.which = which;
        this.activity = activity;
    }
    public final void onClick(DialogInterface dialogInterface, int which) {
        PlayerActivity activity = this.activity;
        // Switches on the stored field, not the parameter, so one dialog button maps to one fixed
        // action whatever index the dialog reports.
        switch (this.which) {
            case 0:
                activity.startActivity(new Intent(activity, ProUpgradeActivity.class));
                break;
            case 1:
                // If a recording is running, the indicator is shown and the service is stopped;
                // otherwise recording is toggled on.
                if (activity.isRecording) {
                    activity.setRecordingIndicatorVisible(true);
                    activity.toggleRecordingService(false);
                } else {
                    activity.toggleRecording();
                }
                break;
            case 2:
                activity.startRecording();
                break;
            case 3:
                activity.finish();
                break;
            case 4:
                activity.finish();
                break;
            case 5:
                activity.startActivity(new Intent(activity, ProUpgradeActivity.class));
                break;
            case 6:
                ((ImageButton) activity.findViewById(R.id.action_toggle_recording)).setImageResource(2131231076);
                activity.isRecording = false;
                PermissionHelper.request(activity, activity.screenCaptureLauncher);
                break;
            case 7:
                ((ImageButton) activity.findViewById(R.id.action_toggle_recording)).setImageResource(2131231076);
                activity.isRecording = false;
                // -1 is SCREEN_ORIENTATION_UNSPECIFIED, which releases any orientation lock so the
                // device can rotate again.
                activity.setRequestedOrientation(-1);
                break;
            case 8:
                PermissionHelper.request(this.activity, this.activity.screenCaptureLauncher);
                break;
            case 9:
                activity.requestScreenCapture();
                break;
            default:
                ((ImageButton) activity.findViewById(R.id.action_toggle_recording)).setImageResource(2131231076);
                activity.isRecording = false;
                activity.setRequestedOrientation(-1);
                break;
        }
    }
}
