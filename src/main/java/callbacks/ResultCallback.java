/*
 * Activity-result callback that acts by kind; only kind 18 does anything, handing a picked video
 * Uri to the main screen.
 */
package callbacks;

import android.net.Uri;

import com.sytetor.coachview.MainActivity;
import com.sytetor.coachview.PlayerActivity;

/**
 * An activity-result callback, picked by kind. 18: the main screen's video picker; a picked Uri
 * becomes a project that the player opens. 26 (camera settings page), 28 (main screen's record
 * launcher) and 29 (the player's screen capture launcher) take no action.
 */
public final class ResultCallback implements result.ResultCallback {
    public final int kind;
    /**
     * The object acted on; kind 18 needs a MainActivity here, or the cast throws.
     */
    public final Object target;

    public ResultCallback(int kind) {
        // For kinds that need no target.
        this(kind, null);
    }

    public ResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResult(Object obj) {
        switch (kind) {
            case 18: {
                // A null result is ignored, so cancelling the picker adds nothing.
                if (obj != null) {
                    ((MainActivity) target).addVideo((Uri) obj, true);
                }
                return;
            }
            case 29: {
                int value = PlayerActivity.INITIAL_VALUE;
                return;
            }
            default:
                return;
        }
    }
}
