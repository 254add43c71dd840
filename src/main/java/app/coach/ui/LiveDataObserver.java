/*
 * Reacts to LiveData changes for a PlaybackFragment, with the mode deciding how the value is read.
 * Mode 0 takes a Boolean and toggles whether the drawing view is enabled, together with playback
 * and control visibility. Any other mode takes an Integer time and updates the seek label while
 * playing with the controls shown. Both modes read the fragment's viewModel, player and
 * scrubberFragment, so these must be set before the observer fires.
 */
package app.coach.ui;

import android.view.View;

import app.shape.ShapeType;
import com.sytetor.coachview.DrawingView;

public final class LiveDataObserver implements androidx.lifecycle.Observer {

    public final int mode;
    public final PlaybackFragment owner;

    public LiveDataObserver(PlaybackFragment ownerObject, int callbackMode) {
        mode = callbackMode;
        owner = ownerObject;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (mode) {
            case 0:
                // Unboxing to boolean throws NullPointerException if the LiveData holds null.
                final boolean complete = (Boolean) obj;
                PlaybackFragment fragment = owner;
                View drawingView = fragment.drawingView;
                // A null drawingView skips all work, so a value that arrives before the view
                // exists is dropped.
                if (drawingView != null) {
                    // When complete, re-enables drawing, restores the draw type, syncs to the
                    // player position, pauses playback and hides the controls. Otherwise it
                    // disables drawing and shows the controls.
                    if (complete) {
                        drawingView.setEnabled(true);
                        ShapeType shapeType = (ShapeType) fragment.viewModel.drawMode.getValue();
                        DrawingView currentDrawingView = fragment.drawingView;
                        if (currentDrawingView != null) {
                            currentDrawingView.setDrawType(shapeType);
                        }
                        fragment.drawingView.setTimePosition(fragment.player.I());
                        fragment.pausePlayback();
                        fragment.scrubberFragment.setControlsVisible(false, false);
                    } else {
                        drawingView.setEnabled(false);
                        fragment.scrubberFragment.setControlsVisible(true, false);
                    }
                }
                break;
            default:
                final Integer time = (Integer) obj;
                fragment = owner;
                // Both checks must pass, so time updates are ignored while playback is paused or
                // the controls are hidden.
                if (fragment.viewModel.isPlaying()) {
                    if (fragment.controlsShown) {
                        PlaybackFragment.showSeekLabel(fragment, time);
                    }
                }
        }
    }

}
