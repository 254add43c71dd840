package androidx.fragment.app;

import com.sytetor.coachview.CameraActivity;
import com.sytetor.coachview.PlayerActivity;
import com.sytetor.coachview.R;

/**
 * Back handling of a screen, picked by kind. 1 (CameraActivity): Back during a take stops it the
 * way the record button does, so the take is kept; otherwise it leaves the camera. 3
 * (PlayerActivity): Back closes an open drawing panel first; otherwise it leaves the player.
 */
public final class z_2 extends OnBackPressedCallback {
    public final Object activity;
    public final int kind;

    public z_2(Object activity, int kind) {
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (kind) {
            case 1: {
                CameraActivity camera = (CameraActivity) activity;
                if (camera.recording) {
                    camera.findViewById(R.id.record_fab).performClick();
                } else {
                    camera.finish();
                }
                return;
            }
            default: {
                PlayerActivity player = (PlayerActivity) activity;
                if (player.viewModel.isInteractive()) {
                    player.setDrawControlsVisible(false);
                } else {
                    player.finish();
                }
            }
        }
    }
}
