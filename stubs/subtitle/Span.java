// Stands in for the timed-text marker span around text to drop from a cue.
package subtitle;

public final class Span {
}
