package callbacks;

import com.sytetor.coachview.PlayerActivity;

/**
 * A result callback that takes no action, picked by kind; kind 29 is the player's screen capture
 * launcher.
 */
public final class ResultCallback implements result.ResultCallback {
    public final int kind;

    public ResultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResult(Object obj) {
        switch (kind) {
            case 29: {
                int value = PlayerActivity.INITIAL_VALUE;
                return;
            }
            default:
                return;
        }
    }
}
