/*
 * Click handler for a player-screen control. Its action code picks between two ways of ending a
 * recording, and both first clear the drawings.
 */
package app.coach.ui;

import android.view.View;

import com.sytetor.coachview.PlayerActivity;

public final class ControlClickListener implements View.OnClickListener {
    public final int action;
    public final PlayerActivity activity;

    public ControlClickListener(PlayerActivity playerActivity, int action) {
        this.action = action;
        this.activity = playerActivity;
    }

    @Override
    public final void onClick(View v) {
        PlayerActivity playerActivity = this.activity;
        switch (this.action) {
            case 0: {
                playerActivity.clearDrawings();
                // Action 0 stops an active recording through toggleRecording and then hides the
                // indicator. Nothing more happens when no recording is running.
                if (playerActivity.isRecording) {
                    playerActivity.toggleRecording();
                    playerActivity.setRecordingIndicatorVisible(false);
                    return;
                }
                return;
            }
            default: {
                playerActivity.clearDrawings();
                // Every other action code hides the indicator before calling
                // toggleRecordingService with true, the reverse order from action 0.
                if (playerActivity.isRecording) {
                    playerActivity.setRecordingIndicatorVisible(false);
                    playerActivity.toggleRecordingService(true);
                    return;
                }
                return;
            }
        }
    }
}
