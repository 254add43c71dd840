/*
 * Holds one shared TutorialManager built from an empty DirectionAlgorithm and false; the private
 * constructor stops instances being made.
 */
package app.text;

import app.coachview.TutorialManager;

/**
 * The first-strong-character heuristic, left to right when no strong character is found.
 */
public final class TextDirections {
    public static final TutorialManager firstStrong = new TutorialManager(new DirectionAlgorithm() {
    }, false);

    private TextDirections() {
    }
}
