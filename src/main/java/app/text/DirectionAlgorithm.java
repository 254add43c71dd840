package app.text;

/**
 * Marks the direction heuristic TutorialManager's text-direction kind scans with.
 */
public interface DirectionAlgorithm {
}
