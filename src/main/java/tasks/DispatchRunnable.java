package tasks;

import android.os.Handler;

import app.coach.ui.PlaybackFragment;

/**
 * Gives a newly added playback fragment's drawing view the current drawing colour, posting itself
 * again until the fragment has made its view.
 */
public final class DispatchRunnable implements Runnable {
    public final PlaybackFragment fragment;
    public final int color;
    public final Handler handler;
    public final int kind;

    public DispatchRunnable(PlaybackFragment fragment, int color, Handler handler, int kind) {
        this.fragment = fragment;
        this.color = color;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.fragment.drawingView == null) {
            this.handler.postDelayed(this, 16L);
            return;
        }
        this.fragment.drawingView.setColor(this.color);
    }
}
