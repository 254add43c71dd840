/*
 * Runs deferred work posted to a view, chosen by kind. Only kind 16 does anything; every other
 * kind returns at once.
 */
package actions;

import com.sytetor.coachview.CameraActivity;

import app.coach.ui.PreviewTextureListener;

/**
 * A runnable posted to a view; kind selects the work. 16 mirrors the camera preview for the
 * front lens and unmirrors it for the back lens (CameraActivity.backCamera set).
 */
public final class PostedAction implements Runnable {
    public final int kind;
    public final Object target;

    public PostedAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 16: {
                CameraActivity activity = ((PreviewTextureListener) target).activity;
                // A scale of -1 flips the preview horizontally. backCamera is read when the action
                // runs, not when it is posted, so the flip matches the lens active at that moment.
                activity.previewTexture.setScaleX(activity.backCamera ? 1f : -1f);
                return;
            }
            default:
                return;
        }
    }
}
