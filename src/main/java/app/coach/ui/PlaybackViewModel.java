/*
 * Holds activity-scoped state shared by the playback screens. LiveData covers interaction, lock,
 * tool, draw mode, selection, playing, mute, position, seek steps and the undo and redo counts,
 * beside plain flags. PlaybackFragment observes several of these and keeps play-when-ready here
 * across player rebuilds.
 */
package app.coach.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.shape.ShapeType;

public class PlaybackViewModel extends ViewModel {

    public final MutableLiveData interactive = new MutableLiveData(false);
    public final MutableLiveData locked = new MutableLiveData(false);
    /**
     * Has no initial value, so getValue() returns null until one is set.
     */
    public final MutableLiveData tool = new MutableLiveData();
    public final MutableLiveData drawMode = new MutableLiveData(ShapeType.FREE);
    public final MutableLiveData selection = new MutableLiveData(TutorialType.None);

    public final MutableLiveData playing = new MutableLiveData(false);
    public final MutableLiveData muted = new MutableLiveData(false);

    public final MutableLiveData position = new MutableLiveData(0L);

    public final MutableLiveData seekSteps = new MutableLiveData(0);

    /**
     * Written by PlaybackFragment.releasePlayer and read by initPlayer, so the value captured at
     * release is restored when the player is rebuilt.
     */
    public boolean playWhenReady = true;

    public boolean firstLaunch = false;

    /** Two videos side by side; PlayerActivity keeps it in step with its fragments. */
    public boolean isSplitScreen = false;

    public final MutableLiveData undoCount = new MutableLiveData(0);
    public final MutableLiveData redoCount = new MutableLiveData(0);

    /**
     * Unboxes the LiveData value, so all three getters throw NullPointerException if null was set.
     */
    public final boolean isInteractive() {
        return (Boolean) interactive.getValue();
    }
    public final boolean isPlaying() {
        return (Boolean) playing.getValue();
    }
    public final boolean isLocked() {
        return (Boolean) locked.getValue();
    }

    /*
      PUBLIC SETTERS
     */

    public final void setDrawMode(final ShapeType mode) {
        drawMode.setValue(mode);
    }

    public final void setPosition(long newPosition) {
        position.setValue(newPosition);
    }

    /**
     * The adjustment may be negative: a count of 2 with -5 gives -3, which is stored as 0.
     */
    public final void addRedoCount(int adjustment) {
        // Getting value from the LiveData.
        int count = (Integer) redoCount.getValue();
        // Adding adjustment value and then setting it back.
        count += adjustment;

        // Never allow counts less than 0.
        if (count < 0) {
            count = 0;
        }
        redoCount.setValue(count);
    }
    /**
     * The floor is 0 as well, so -1 from 0 gives 0.
     */
    public final void addUndoCount(int adjustment) {
        int count = (Integer) undoCount.getValue();
        count += adjustment;
        if (count < 0) {
            count = 0;
        }
        undoCount.setValue(count);
    }
}
