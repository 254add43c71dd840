/*
 * Decides what the system Back gesture does on three screens, with one callback class picked by
 * kind. The constructor passes true to OnBackPressedCallback, so the callback is enabled from the
 * start and intercepts every Back while it stays registered. Each branch must therefore either
 * handle Back itself or finish the activity.
 */
package androidx.fragment.app;

import com.sytetor.coachview.CameraActivity;
import com.sytetor.coachview.MainActivity;
import com.sytetor.coachview.PlayerActivity;
import com.sytetor.coachview.R;

/**
 * Back handling of a screen, picked by kind. 1 (CameraActivity): Back during a take stops it the
 * way the record button does, so the take is kept; otherwise it leaves the camera. 2
 * (MainActivity): Back goes up to the parent folder; in the root folder it leaves the app. 3
 * (PlayerActivity): Back closes an open drawing panel first; otherwise it leaves the player.
 */
public final class BackPressedCallback extends OnBackPressedCallback {
    public final Object activity;
    public final int kind;

    public BackPressedCallback(Object activity, int kind) {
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
                    // Clicking the record button reuses its stop path instead of stopping the take
                    // here.
                    camera.findViewById(R.id.record_fab).performClick();
                } else {
                    camera.finish();
                }
                return;
            }
            case 2: {
                MainActivity main = (MainActivity) activity;
                // The root is recognised only by its folder name; any other folder moves to its
                // parent.
                if (main.currentDirectory.name.equals("CoachView")) {
                    main.finish();
                } else {
                    main.showDirectory(main.currentDirectory.getParentFolder(main));
                }
                return;
            }
            // Kind 3 and any unlisted kind treat activity as a PlayerActivity.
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
