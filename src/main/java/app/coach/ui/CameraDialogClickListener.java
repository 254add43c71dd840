/*
 * Dialog button handler for the camera screen; `kind` picks the action and the pressed button
 * index is ignored. Kinds 1, 2 and 4 re-request permissions through the activity's launcher, while
 * kind 3 and any unknown kind close the activity.
 */
package app.coach.ui;

import android.content.DialogInterface;

import app.common.PermissionHelper;

import com.sytetor.coachview.CameraActivity;

public final class CameraDialogClickListener implements DialogInterface.OnClickListener {
    public final CameraActivity activity;
    public final int kind;

    public CameraDialogClickListener(CameraActivity activity, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        CameraActivity cameraActivity = activity;
        switch (kind) {
            case 0: {
                // Kind 0 resumes paused recording, restarts the recording clock at the current
                // time and reposts the zoom runnable on the main handler.
                cameraActivity.mediaRecorder.resume();
                cameraActivity.recordStartMillis = System.currentTimeMillis();
                cameraActivity.mainHandler.post(cameraActivity.zoomRunnable);
                return;
            }
            case 1: {
                PermissionHelper.request(cameraActivity, cameraActivity.permissionLauncher);
                return;
            }
            case 2: {
                PermissionHelper.request(cameraActivity, cameraActivity.permissionLauncher);
                return;
            }
            case 3: {
                cameraActivity.finish();
                return;
            }
            case 4: {
                PermissionHelper.request(cameraActivity, cameraActivity.permissionLauncher);
                return;
            }
        }
        // Reached only by kinds outside 0 to 4.
        cameraActivity.finish();
    }
}
