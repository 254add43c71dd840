/*
 * Dialog dismiss handler whose `kind` decides what the untyped owner is and how the screen
 * recovers once a dialog closes. Kind 0 reopens the camera when the resolution setting changed,
 * and kinds 1 and 3 unlock orientation and drop a leftover finish-recording dialog on the camera
 * and player screens. Kind 2 reapplies player settings to every playback fragment, kind 4 closes
 * the player fragment's activity, and any other kind forwards the dismissal to a linked dialog.
 */
package app.coach.ui;

import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.util.Size;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.BackStackRecord;

import util.ScreenUtils;
import app.dialogs.DialogDismissLink;
import app.media.PlaybackState;
import app.player.PlayerControlListener;
import analytics.Analytics;
import app.settings.AppSettings;
import app.shape.ShapeEntry;

import com.sytetor.coachview.CameraActivity;
import com.sytetor.coachview.DrawingView;
import com.sytetor.coachview.PlayerActivity;
import com.sytetor.coachview.PoseView;
import com.google.android.material.tabs.TabLayout;

import java.util.Iterator;

public final class DismissListener
implements DialogInterface.OnDismissListener {
    public final Object owner;
    public final int kind;

    public DismissListener(int kind, Object owner) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Object object = owner;
        switch (kind) {
            case 0: {
                CameraActivity cameraActivity = (CameraActivity)object;
                String resolution = AppSettings.getResolution(cameraActivity);
                Size size = ScreenUtils.parseSize(resolution);
                // The saved resolution is parsed and compared with the current preview size, so an
                // unchanged resolution skips the camera restart entirely.
                if (cameraActivity.previewSize.equals(size)) return;
                // The new size is stored before openCamera, which therefore opens at it; zoom is
                // reset to 1.0 and is reapplied, together with the crop region, only after the
                // camera is open again.
                cameraActivity.previewSize = ScreenUtils.parseSize(resolution);
                cameraActivity.updateTextureTransform();
                cameraActivity.zoomLevel = 1.0f;
                // With high-speed mode on, the flag is cleared and the tab layout is moved to its
                // first tab, and releaseCamera is not called here; otherwise the camera is
                // released before being reopened.
                if (cameraActivity.highSpeedMode) {
                    cameraActivity.highSpeedMode = false;
                    TabLayout tabLayout = cameraActivity.modeTabs;
                    tabLayout.i(tabLayout.f(0));
                } else {
                    cameraActivity.releaseCamera();
                }
                cameraActivity.openCamera();
                cameraActivity.setZoom(cameraActivity.zoomLevel);
                cameraActivity.updateCropRegion();
                return;
            }
            case 1: {
                CameraActivity cameraActivity = ((CameraControlListener)object).activity;
                // -1 is SCREEN_ORIENTATION_UNSPECIFIED, which lets the activity rotate freely
                // again; a finish_recording_dialog fragment that is still attached is removed in
                // its own transaction.
                cameraActivity.setRequestedOrientation(-1);
                cameraActivity.previewContainer.setVisibility(android.view.View.VISIBLE);
                if (cameraActivity.getSupportFragmentManager().findFragmentByTag("finish_recording_dialog") != null) {
                    FragmentManager manager = cameraActivity.getSupportFragmentManager();
                    BackStackRecord transaction = new BackStackRecord(manager);
                    transaction.remove(cameraActivity.getSupportFragmentManager().findFragmentByTag("finish_recording_dialog"));
                    transaction.commitInternal(false);
                    return;
                }
                return;
            }
            case 2: {
                PlayerActivity playerActivity = (PlayerActivity)object;
                Analytics.logEvent(playerActivity, "user_action", "user_closed", "settings_menu");
                playerActivity.applyPlaybackSpeed();
                // Looping follows the saved setting for each fragment: when on, repeat mode 2 and
                // a loopable scrubber; when off, repeat mode 0 and a scrubber that is not
                // loopable.
                for (PlaybackFragment playbackFragment : playerActivity.fragments) {
                    PlaybackState player = playbackFragment.player;
                    if (AppSettings.isLoopVideo(playerActivity)) {
                        player.setRepeatMode(2);
                        playbackFragment.getScrubber().setLoopable(true);
                    } else {
                        player.setRepeatMode(0);
                        playbackFragment.getScrubber().setLoopable(false);
                    }
                }
                Iterator<PlaybackFragment> iterator = playerActivity.fragments.iterator();
                while (iterator.hasNext()) {
                    PlaybackFragment fragment = iterator.next();
                    PoseView poseView = fragment.poseView;
                    if (poseView != null) {
                        poseView.linePaint.setStrokeWidth((float)AppSettings.getLineThickness(poseView.context));
                        // Points are drawn one pixel thicker than lines, e.g. a thickness of 3
                        // gives lines of 3 and points of 4.
                        poseView.pointPaint.setStrokeWidth((float)(AppSettings.getLineThickness(poseView.context) + 1));
                        poseView.dashedPaint.setStrokeWidth((float)AppSettings.getLineThickness(poseView.context));
                        poseView.invalidate();
                    }
                    DrawingView drawingView = fragment.drawingView;
                    if (drawingView != null) {
                        drawingView.linePaint.setStrokeWidth((float)AppSettings.getLineThickness(drawingView.context));
                        // The drawing canvas is wiped and every stored shape is redrawn with the
                        // updated paint at the bitmap's size, so existing shapes take the new
                        // thickness; the shape in progress is dropped.
                        drawingView.drawCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                        drawingView.currentEntry = null;
                        drawingView.invalidate();
                        for (ShapeEntry shapeEntry : (java.util.ArrayList<ShapeEntry>) drawingView.entries) {
                            shapeEntry.draw(drawingView.drawCanvas, drawingView.linePaint, drawingView.textPaint, drawingView.bitmap.getWidth(), drawingView.bitmap.getHeight());
                        }
                    }
                }
                return;
            }
            case 3: {
                // Same recovery as kind 1, applied to the player screen reached through the
                // listener's host, with no preview container to show.
                PlayerActivity playerActivity = (PlayerActivity)((PlayerControlListener)object).host;
                playerActivity.setRequestedOrientation(-1);
                if (playerActivity.getSupportFragmentManager().findFragmentByTag("finish_recording_dialog") != null) {
                    FragmentManager manager = playerActivity.getSupportFragmentManager();
                    BackStackRecord transaction = new BackStackRecord(manager);
                    transaction.remove(playerActivity.getSupportFragmentManager().findFragmentByTag("finish_recording_dialog"));
                    transaction.commitInternal(false);
                    return;
                }
                return;
            }
            case 4: {
                ((PlayerEventListener)object).fragment.getActivity().finish();
                return;
            }
        }
        ((DialogDismissLink)object).dialog.dismissInternal(false, false);
    }
}
