/*
 * Reacts to a tab selection on the CameraActivity by switching between normal and high-speed
 * capture and then restarting the camera. Any tab past position 0 turns high-speed mode on, and
 * position 0 turns it off. Each switch picks the matching preview size, releases the camera,
 * resets the zoom to 1 and reopens the camera before recomputing the crop region.
 */
package app.coach.ui;

import android.view.View;

import util.ScreenUtils;
import com.sytetor.coachview.CameraActivity;
import com.sytetor.coachview.R;
import com.google.android.material.tabs.TabLayout;
import tabs.TabEntry;
import tabs.TabSelectionCallback;

import app.settings.AppSettings;

public final class TabSelectionListener implements TabSelectionCallback {
    public final CameraActivity activity;

    public TabSelectionListener(CameraActivity caller) {
        activity = caller;
    }

    @Override
    public final void onSelected(TabEntry tab) {
        activity.highSpeedMode = tab.position > 0;
        if (activity.highSpeedMode) {
            TabLayout theView = activity.findViewById(R.id.fpsTabs);
            theView.setVisibility(View.VISIBLE);
            TabEntry theFirstTab = theView.f(0);
            theView.i(theFirstTab);
            // Relies on highSpeedSize already being set, for example by the preview texture setup.
            activity.previewSize = activity.highSpeedSize;
        } else {
            activity.findViewById(R.id.fpsTabs).setVisibility(View.GONE);
            activity.previewSize = ScreenUtils.parseSize(AppSettings.getResolution(activity));
        }

        // The release comes before openCamera, so the device reopens with the new previewSize.
        activity.releaseCamera();
        activity.zoomLevel = 1.0f;
        activity.setZoom(1.0f);
        activity.openCamera();

        activity.updateCropRegion();
    }
}
