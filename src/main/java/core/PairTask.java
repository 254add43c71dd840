/*
 * Runnable that carries a target and an argument to a job run later, picked by kind; other kinds
 * do nothing.
 */
package core;

import android.view.ViewGroup;

import app.coach.ui.PlaybackFragment;
import app.coach.ui.TutorialType;

import com.sytetor.coachview.PlayerActivity;

/**
 * A posted job on a target and one argument, picked by kind: 26 asks the player screen for the
 * draw-overflow tutorial bubble; 28 gives a playback fragment's player view its new layout
 * parameters (sized to the video).
 */
public final class PairTask implements Runnable {
    public final Object target;
    public final int kind;
    public final Object argument;

    public PairTask(Object target, int kind, Object argument) {
        this.target = target;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            case 26: {
                PlayerActivity activity = (PlayerActivity) target;
                // The bubble is requested only while the view model reports interactive; otherwise
                // the run does nothing.
                if (activity.viewModel.isInteractive()) {
                    activity.viewModel.selection.setValue(TutorialType.DrawOverflow);
                }
                return;
            }
            case 28: {
                PlaybackFragment fragment = (PlaybackFragment) target;
                // The player view can be null when the posted job runs, and that case is skipped.
                if (fragment.playerView != null) {
                    // For kind 28, argument must be ViewGroup.LayoutParams.
                    fragment.playerView.setLayoutParams((ViewGroup.LayoutParams) argument);
                }
                return;
            }
            default:
                return;
        }
    }
}
