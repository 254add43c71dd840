// Stands in for the player library's cue builder as the timed-text renderer fills it.
package cue;

public final class TextBlock extends CueBuilder {
}
