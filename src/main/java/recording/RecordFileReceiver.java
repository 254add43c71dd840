/*
 * Every broadcast, whatever its action, first undoes the recording state on the activity and the
 * record button. Only then does it branch: a toast for the error, or the saved-path dialog for any
 * other action.
 */
package recording;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.sytetor.coachview.PlayerActivity;
import com.sytetor.coachview.R;

/**
 * Hears the screen recording service: "RECORD_FILE_PATH" when a recording ends (its file in
 * "filePath"), "ERROR" when it could not start ("error_message"). Either way the player screen
 * leaves recording mode and the receiver unregisters; a finished file is shown in a dialog.
 */
public final class RecordFileReceiver extends BroadcastReceiver {
    public final PlayerActivity activity;
    public final ImageButton recordButton;

    public RecordFileReceiver(PlayerActivity activity, ImageButton recordButton) {
        this.activity = activity;
        this.recordButton = recordButton;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Unregistering first means each registration handles one broadcast. A second call finds
        // it gone, and the catch absorbs the resulting error.
        try {
            activity.unregisterReceiver(this);
        } catch (IllegalArgumentException ignored) {
            // Already unregistered.
        }
        // The flag, indicator, overlay, animation and icon are all reset before the action is
        // checked, so both outcomes leave the same idle screen.
        activity.isRecording = false;
        activity.setRecordingIndicatorVisible(false);
        activity.recordingOverlay.setVisibility(View.GONE);
        recordButton.clearAnimation();
        recordButton.setImageResource(R.drawable.videocam);
        // -1 is the unspecified orientation, which lets the system choose the orientation again.
        activity.setRequestedOrientation(-1);
        // Only the action "ERROR" counts as failure. Any other action goes to the path dialog,
        // even without a filePath extra.
        if ("ERROR".equals(intent.getAction())) {
            Toast.makeText(activity, intent.getStringExtra("error_message"), Toast.LENGTH_LONG).show();
            return;
        }
        String path = intent.getStringExtra("filePath");
        // Skips the dialog when the activity is finishing; the state reset above has already run.
        if (!activity.isFinishing()) {
            new AlertDialog.Builder(activity, R.style.AlertDialogCustom)
                    .setTitle(activity.getString(R.string.recording_saved_to))
                    .setMessage(path)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }
}
