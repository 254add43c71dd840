// Stands in for the player library's sample data queue: it frees data up to a position.
package player.source;

public final class SampleTrack {
    public long discardedUpTo = -1;

    public void discardDownstreamTo(long absolutePosition) {
        if (absolutePosition != -1) {
            discardedUpTo = Math.max(discardedUpTo, absolutePosition);
        }
    }
}
