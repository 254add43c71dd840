package W1;

import android.os.Handler;

import app.coach.ui.PlaybackFragment;

/**
 * Kind 5: gives a newly added playback fragment the current drawing colour once its drawing view
 * exists, checking again on the handler until it does.
 */
public final class g_2 implements Runnable {
    public final PlaybackFragment fragment;
    public final int color;
    public final Handler handler;
    public final int kind;

    public g_2(PlaybackFragment fragment, int color, Handler handler, int kind) {
        this.fragment = fragment;
        this.color = color;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (fragment.drawingView == null) {
            handler.postDelayed(this, 50);
            return;
        }
        fragment.drawingView.setColor(color);
    }
}
