/*
 * Receives camera open, disconnect and error events for a CameraActivity and, on open, starts the
 * preview pipeline. onOpened stores the device on the activity and sizes the preview texture's
 * buffer to previewSize. It then builds a preview request that targets a Surface over that texture
 * and opens a capture session, handled by CameraSessionCallback on the activity's background
 * handler. The activity's previewTexture, previewSize and backgroundHandler are all read here, so
 * they must be set before the camera opens.
 */
package app.coach.ui;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.view.Surface;

import app.settings.AppSettings;
import com.sytetor.coachview.CameraActivity;

import java.util.Collections;

/** Called whenever the camera is available. Creates a live preview request. */
public final class CameraDeviceCallback extends CameraDevice.StateCallback {

    public final CameraActivity activity;

    public CameraDeviceCallback(CameraActivity caller) {
        super();
        activity = caller;
    }

    @Override
    public final void onOpened(CameraDevice camera) {
        activity.cameraDevice = camera;
        SurfaceTexture surfaceTexture = activity.previewTexture.getSurfaceTexture();
        // Set before the Surface is created, so that camera frames are produced at previewSize.
        surfaceTexture.setDefaultBufferSize(activity.previewSize.getWidth(), activity.previewSize.getHeight());
        Surface surface = new Surface(surfaceTexture);

        try {
            // Create a capture request on which to set properties
            activity.requestBuilder =
                activity.cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            // Set up an Output Surface for the session.  It will be the preview screen.
            activity.requestBuilder.addTarget(surface);
            activity.cameraDevice.createCaptureSession(
                    Collections.singletonList(surface),
                    new CameraSessionCallback(activity),
                    activity.backgroundHandler
            );
        } catch (CameraAccessException e) {
            // On failure no session is created, and the request builder may already hold the new
            // preview request.
            e.printStackTrace();
        }

        // Runs whether or not creating the capture session succeeded.
        activity.setAudioEnabled(AppSettings.isRecordAudio(activity));
    }

    @Override
    public final void onDisconnected(CameraDevice camera) {
        camera.close();
    }

    @Override
    public final void onError(CameraDevice camera, int error) {
        camera.close();
        // Only the error path clears the stored device; a disconnect closes the device without
        // touching the field.
        activity.cameraDevice = null;
    }

}
