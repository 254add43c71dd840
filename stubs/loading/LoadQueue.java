// Stands in for the player library's loader: its decision never to retry.
package loading;

public final class LoadQueue {
    public static final RetryDecision dontRetry = new RetryDecision(2, -9223372036854775807L, false);
}
