/*
 * When the screen-capture projection stops, releases the service's virtual display so it no longer
 * renders.
 */
package app.coach.ui;

import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;

import com.sytetor.coachview.ScreenRecordService;

public final class ProjectionStopCallback extends MediaProjection.Callback {
    public final ScreenRecordService service;

    public ProjectionStopCallback(ScreenRecordService service) {
        this.service = service;
    }

    @Override
    public final void onStop() {
        VirtualDisplay virtualDisplay = this.service.virtualDisplay;
        // The display may not exist yet, so a null field is skipped.
        if (virtualDisplay != null) {
            virtualDisplay.release();
        }
    }
}
