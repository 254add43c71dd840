/*
 * Starts recording once a capture session for a CameraActivity has been configured. Mode 0 expects
 * a constrained high-speed session: it builds a record request locked to slowmoFps, expands it
 * into a high-speed burst list and repeats that list. Any other mode repeats a single record
 * request. Both modes target the preview and record surfaces, apply the activity's crop region and
 * automatic control mode, then start the activity's MediaRecorder and set its recording flag.
 * start() is called here, so the recorder must already be prepared.
 */
package app.coach.ui;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraConstrainedHighSpeedCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.util.Log;
import android.util.Range;
import android.view.Surface;

import com.sytetor.coachview.CameraActivity;

import java.util.List;

public final class RecordingSessionCallback extends CameraCaptureSession.StateCallback {

    public final CameraActivity activity;
    public final Surface previewSurface;
    public final Surface recordSurface;
    public final int mode;

    public RecordingSessionCallback(CameraActivity caller, Surface preview, Surface record, int callbackMode) {
        super();
        mode = callbackMode;
        activity = caller;
        previewSurface = preview;
        recordSurface = record;
    }

    @Override
    public final void onConfigured(CameraCaptureSession session) {
        switch (mode) {
            case 0:
                // High-speed session: requests are sent as a burst list built for the chosen frame rate
                CameraConstrainedHighSpeedCaptureSession constrainedSession = (CameraConstrainedHighSpeedCaptureSession) session;
                // The cast throws ClassCastException if mode 0 is paired with an ordinary session.
                activity.captureSession = constrainedSession;
                try {
                    activity.requestBuilder = activity.cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
                    activity.requestBuilder.addTarget(previewSurface);
                    activity.requestBuilder.addTarget(recordSurface);
                    // A range with equal bounds, for example [240, 240] for a slowmoFps of 240,
                    // fixes the frame rate instead of letting auto-exposure vary it.
                    activity.requestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, new Range<>(activity.slowmoFps, activity.slowmoFps));
                    activity.requestBuilder.set(CaptureRequest.SCALER_CROP_REGION, activity.cropRegion);
                    activity.requestBuilder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
                    // Constrained high-speed sessions accept only request lists made by
                    // createHighSpeedRequestList, which is why the burst call follows.
                    List<CaptureRequest> captureRequestList = ((CameraConstrainedHighSpeedCaptureSession) activity.captureSession).createHighSpeedRequestList(activity.requestBuilder.build());
                    session.setRepeatingBurst(captureRequestList, null, activity.backgroundHandler);
                    // If submitting the request throws, the catch skips both the recorder start
                    // and the recording flag.
                    activity.mediaRecorder.start();
                    activity.recording = true;
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
                break;
            default:
                activity.captureSession = session;

                try {
                    // Create a capture request on which to set properties
                    activity.requestBuilder = activity.cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);

                    // Output to both the preview and the recording surface.
                    activity.requestBuilder.addTarget(previewSurface);
                    activity.requestBuilder.addTarget(recordSurface);

                    // Apply crop region and auto control mode, then start repeating
                    activity.requestBuilder.set(CaptureRequest.SCALER_CROP_REGION, activity.cropRegion);
                    activity.requestBuilder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
                    // No target FPS range is set in this mode, so the frame rate follows the
                    // session's defaults.
                    session.setRepeatingRequest(activity.requestBuilder.build(), null, activity.backgroundHandler);

                    activity.mediaRecorder.start();
                    activity.recording = true;
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public final void onConfigureFailed(CameraCaptureSession session) {
        // Only logs; the recorder is not started and the recording flag stays as it was.
        Log.e("Camera2", "Failed to configure recording session.");
    }

}
