package app.coach.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.shape.ShapeType;

public class PlaybackViewModel extends ViewModel {

    public final MutableLiveData interactive = new MutableLiveData(false);
    public final MutableLiveData locked = new MutableLiveData(false);
    public final MutableLiveData tool = new MutableLiveData();
    public final MutableLiveData drawMode = new MutableLiveData(ShapeType.FREE);
    public final MutableLiveData selection = new MutableLiveData(TutorialType.None);

    public final MutableLiveData playing = new MutableLiveData(false);
    public final MutableLiveData muted = new MutableLiveData(false);

    public final MutableLiveData position = new MutableLiveData(0L);

    public final MutableLiveData frameCount = new MutableLiveData(0);

    /**
     * A plain field, not observed. releasePlayer writes it and initPlayer reads it.
     */
    public boolean playWhenReady = true;

    public boolean firstLaunch = false;

    /** Two videos side by side; PlayerActivity keeps it in step with its fragments. */
    public boolean isSplitScreen = false;

    public final MutableLiveData rotation = new MutableLiveData(0);
    public final MutableLiveData zoomLevel = new MutableLiveData(0);

    /**
     * The getters cast and unbox, so interactive, playing and locked must never hold null. All
     * three start as false.
     */
    public final boolean isInteractive() {
        return (Boolean) interactive.d();
    }
    public final boolean isPlaying() {
        return (Boolean) playing.d();
    }
    public final boolean isLocked() {
        return (Boolean) locked.d();
    }

    /*
      PUBLIC SETTERS
     */

    public final void setDrawMode(final ShapeType mode) {
        drawMode.k(mode);
    }

    public final void setPosition(long newPosition) {
        position.k(newPosition);
    }

    /**
     * The floor is 0 and there is no upper bound: 1 + (-3) gives 0.
     */
    public final void addZoomLevel(int adjustment) {
        // Getting value from the LiveData.
        int zoom = (Integer) zoomLevel.d();
        // Adding adjustment value and then setting it back.
        zoom += adjustment;

        // Never allow levels less than 0.
        if (zoom < 0) {
            zoom = 0;
        }
        zoomLevel.k(zoom);
    }
    /**
     * The floor is 0 with no wrap-around, so -90 from 0 gives 0, not 270.
     */
    public final void addRotation(int adjustment) {
        int rot = (Integer) rotation.d();
        rot += adjustment;
        if (rot < 0) {
            rot = 0;
        }
        rotation.k(rot);
    }
}
