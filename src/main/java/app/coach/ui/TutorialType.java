/*
 * Lists the tutorial kinds that a TutorialFragment and the PlaybackViewModel selection can take.
 */
package app.coach.ui;

public enum TutorialType {
    VideoDefault,
    PauseVideo,
    ScrubVideo,
    Extras,
    DrawOverflow,
    None
}
