/*
 * Applies a slow-motion frame rate chosen from camera tabs. The selected tab's position indexes
 * the value list, e.g. position 1 in [120, 240] gives 240, and the camera then restarts at the
 * high-speed size.
 */
package app.coach.ui;

import tabs.TabSelectionCallback;
import tabs.TabEntry;

import com.sytetor.coachview.CameraActivity;

import java.util.ArrayList;

public final class ItemSelectedListener implements TabSelectionCallback {
    public final CameraActivity activity;
    public final ArrayList values;

    public ItemSelectedListener(CameraActivity cameraActivity, ArrayList arrayList) {
        super();
        this.activity = cameraActivity;
        this.values = arrayList;
    }

    @Override
    public final void onSelected(TabEntry item) {
        Integer n = (Integer)values.get(item.position);
        CameraActivity cameraActivity = activity;
        cameraActivity.slowmoFps = n;
        cameraActivity.previewSize = cameraActivity.highSpeedSize;
        cameraActivity.releaseCamera();
        cameraActivity.openCamera();
    }
}
