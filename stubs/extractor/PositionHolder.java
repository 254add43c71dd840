// Stands in for the player library's holder of the position an extractor wants to read next.
package extractor;

public final class PositionHolder {
    public long position;
}
