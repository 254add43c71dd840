/*
 * Declares the single callback a scrubber uses to report its position and scrubbing state.
 */
package app.coach.ui;

/**
 * What a RotaryScrubber reports to: the value it has been dragged or flung to, in seconds, and
 * whether scrubbing goes on. PlayerControlsFragment implements it.
 */
public interface PlayerCallbacks {
    void scrubTo(float valueSeconds, boolean scrubbingState);
}
