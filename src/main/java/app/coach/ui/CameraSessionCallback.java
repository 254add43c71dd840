/*
 * Receives the configured capture session, stores it on the activity and starts a repeating
 * request on the background handler; a failed configuration leaves the activity untouched.
 */
package app.coach.ui;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

import com.sytetor.coachview.CameraActivity;

public final class CameraSessionCallback extends CameraCaptureSession.StateCallback {
    public final CameraActivity activity;

    public CameraSessionCallback(CameraActivity cameraActivity) {
        super();
        this.activity = cameraActivity;
    }

    @Override
    public final void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
    }

    @Override
    public final void onConfigured(CameraCaptureSession cameraCaptureSession) {
        CameraActivity cameraActivity = activity;
        // If the camera device was already released, the new session is neither stored nor used.
        if (cameraActivity.cameraDevice == null) {
            return;
        }
        cameraActivity.captureSession = cameraCaptureSession;
        try {
            // CONTROL_MODE is written into the shared builder before build, so the repeating
            // request carries it; an access error is only printed and the session stays stored.
            cameraActivity.requestBuilder.set(CaptureRequest.CONTROL_MODE, 1);
            cameraCaptureSession.setRepeatingRequest(cameraActivity.requestBuilder.build(), null, cameraActivity.backgroundHandler);
        }
        catch (CameraAccessException cameraAccessException) {
            cameraAccessException.printStackTrace();
        }
    }
}
