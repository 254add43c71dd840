/*
 * Drives the camera preview surface for a CameraActivity. When the texture becomes available it
 * opens the camera. On devices that pass ScreenUtils.supportsHighSpeedVideo, it then fills the
 * fpsTabs TabLayout with one tab per distinct maximum high-speed frame rate, preselects the tab
 * that matches slowmoFps and registers an ItemSelectedListener with the list of rates. On each new
 * preview frame it may post a PostedAction to the texture view, depending on the view's horizontal
 * scale and the camera facing. cameraCharacteristics is read right after openCamera, so it must be
 * populated by then.
 */
package app.coach.ui;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.text.TextUtils;
import android.util.Range;
import android.util.Size;
import android.view.TextureView;
import android.view.View;
import android.widget.LinearLayout;

import actions.PostedAction;
import util.ScreenUtils;
import com.sytetor.coachview.CameraActivity;
import com.sytetor.coachview.R;
import com.google.android.material.tabs.TabLayout;
import tabs.TabEntry;
import tabs.TabEntryView;

import java.util.ArrayList;

public final class PreviewTextureListener implements TextureView.SurfaceTextureListener {
    public final CameraActivity activity;

    public PreviewTextureListener(CameraActivity caller) {
        activity = caller;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
        CameraActivity camActivity = activity;
        camActivity.openCamera();

        // Without high-speed support the tabs are left untouched and only the camera is opened.
        if (ScreenUtils.supportsHighSpeedVideo(camActivity)) {
            TabLayout tabLayout = (TabLayout) camActivity.findViewById(R.id.fpsTabs);
            StreamConfigurationMap map = camActivity.cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (map != null) {
                // Use the last listed high-speed size
                Size[] sizes = map.getHighSpeedVideoSizes();
                // Requires at least one listed high-speed size; an empty array throws
                // ArrayIndexOutOfBoundsException.
                camActivity.highSpeedSize = sizes[sizes.length - 1];
                Range<Integer>[] fps_ranges = map.getHighSpeedVideoFpsRangesFor(camActivity.highSpeedSize);
                ArrayList<Integer> fps_list = new ArrayList<>();
                int fps_index = 0;
                // Only the upper bound of each range is kept, and repeats are skipped; for
                // example, ranges [30,120], [120,120], [30,240] and [240,240] give the list 120,
                // 240.
                for (Range<Integer> k : fps_ranges) {
                    Integer fps = k.getUpper();
                    if (!fps_list.contains(fps)) {
                        fps_list.add(fps);
                    }
                }
                for (int j = 0; j < fps_list.size(); j++) {
                    Integer fps = fps_list.get(j);
                    // fps is unboxed, so the comparison is by value; the list has no repeats, so
                    // at most one index matches, and if none does, fps_index stays 0.
                    if (fps == camActivity.slowmoFps) {
                        fps_index = j;
                    }
                    // One label per rate, formatted from a string resource with the rate as its
                    // argument.
                    String tabText = camActivity.getString(2132017370, fps);
                    TabEntry tab = tabLayout.g();
                    // The label also becomes the content description, but only when the tab has
                    // none of its own.
                    if (TextUtils.isEmpty(tab.contentDescription) && !TextUtils.isEmpty(tabText)) {
                        tab.view.setContentDescription(tabText);
                    }
                    tab.text = tabText;
                    TabEntryView tabView = tab.view;
                    if (tabView != null) {
                        tabView.update();
                    }
                    // Append the tab and renumber the ones after it
                    ArrayList tabs = tabLayout.b;
                    boolean wasEmpty = tabs.isEmpty();
                    int position = tabs.size();
                    // A tab from a different layout is rejected before any list or view state
                    // changes.
                    if (tab.parent != tabLayout) {
                        throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
                    }
                    tab.position = position;
                    tabs.add(position, tab);
                    int count = tabs.size();
                    int selectedIndex = -1;
                    // The tab is appended at the end, so position + 1 equals count; the loop never
                    // runs and -1 is stored below.
                    for (int n = position + 1; n < count; n++) {
                        if (((TabEntry) tabs.get(n)).position == tabLayout.a_5) {
                            selectedIndex = n;
                        }
                        ((TabEntry) tabs.get(n)).position = n;
                    }
                    tabLayout.a_5 = selectedIndex;
                    TabEntryView addedView = tab.view;
                    addedView.setSelected(false);
                    addedView.setActivated(false);
                    int tabPosition = tab.position;
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    // Tabs share the width equally (width 0, weight 1) only when C_3 is 1 and z is
                    // 0; otherwise each tab wraps its content.
                    if (tabLayout.C_3 == 1 && tabLayout.z == 0) {
                        params.width = 0;
                        params.weight = 1.0F;
                    } else {
                        params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                        params.weight = 0.0F;
                    }
                    tabLayout.d.addView(addedView, tabPosition, params);
                    if (wasEmpty) {
                        TabLayout parent = tab.parent;
                        if (parent == null) {
                            throw new IllegalArgumentException("Tab not attached to a TabLayout");
                        }
                        parent.i(tab);
                    }
                }
                // The preselection is applied only after every tab exists, using the slowmoFps
                // match found above, or index 0 if there was none.
                tabLayout.i(tabLayout.f(fps_index));
                // The listener receives the rates in tab order, so list index j corresponds to the
                // j-th tab added above.
                ItemSelectedListener listener = new ItemSelectedListener(camActivity, fps_list);
                ArrayList listeners = tabLayout.k0;
                if (!listeners.contains(listener)) {
                    listeners.add(listener);
                }

                // The tabs are made visible only when the activity is already in high-speed mode;
                // otherwise their visibility stays as it was.
                if (camActivity.highSpeedMode) {
                    tabLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning true lets TextureView release the SurfaceTexture once this callback returns.
        return true;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        CameraActivity camActivity = activity;
        // Posts the action on each new frame while either holds: back camera with scaleX below 1,
        // or front camera with scaleX above 0.
        if ((activity.previewTexture.getScaleX() < 1 && camActivity.backCamera) ||
                (activity.previewTexture.getScaleX() > 0 && !camActivity.backCamera)) {
            // Posting queues the action on the view's UI thread instead of running it inside the
            // frame callback.
            activity.previewTexture.post(new PostedAction(16, this));
        }
    }

}
