/*
 * The kind picks the job, and value is either a colour (kind 5) or a delay in seconds (kind 4).
 * target is cast to the fragment or activity that kind needs, and other kinds do nothing.
 */
package runnable;

import android.os.Handler;
import android.view.View;

import app.anim.ViewEndAction;
import app.coach.ui.PlaybackFragment;

import com.sytetor.coachview.PlayerActivity;

/**
 * A job posted on a handler with an int value, picked by kind: 5 gives a playback fragment's
 * drawing view the colour (posted again until the view exists); 4 fades out the player screen's
 * controls after value seconds, then hides them.
 */
public final class HandlerRunnable implements Runnable {
    public final Object target;
    public final int value;
    public final Handler handler;
    public final int kind;
    /**
     * Counts kind 5 retries. It is never reset, so a runnable that is posted again keeps its
     * earlier count.
     */
    public int attempts = 0;

    public HandlerRunnable(Object target, int value, Handler handler, int kind) {
        this.target = target;
        this.value = value;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5: {
                PlaybackFragment fragment = (PlaybackFragment) target;
                if (fragment.drawingView == null) {
                    // Gives up after 5 s, when the fragment's view never came.
                    if (attempts++ < 100) {
                        handler.postDelayed(this, 50);
                    }
                    return;
                }
                fragment.drawingView.setColor(value);
                return;
            }
            case 4: {
                PlayerActivity activity = (PlayerActivity) target;
                // While the view model is interactive the controls stay visible, and nothing is
                // rescheduled from here.
                if (activity.viewModel.isInteractive()) {
                    return;
                }
                for (View view : activity.controlViews) {
                    // With value 3, each fade starts after 3000 ms and lasts 500 ms, and
                    // ViewEndAction kind 4 runs when it ends.
                    view.animate().alpha(0f).setStartDelay(value * 1000L).setDuration(500L)
                            .withEndAction(new ViewEndAction(view, 4)).start();
                }
                for (PlaybackFragment fragment : activity.fragments) {
                    if (fragment.scrubberFragment != null) {
                        // Fragments without a scrubber are skipped; the others hide their controls
                        // with true as the second argument.
                        fragment.scrubberFragment.setControlsVisible(false, true);
                    }
                }
                return;
            }
            default:
                return;
        }
    }
}
