// Stands in for the player library's retry decision: type 0 retry, 1 retry and reset the count, else stop; and the delay.
package loading;

public final class RetryDecision {
    public final int type;
    public final long retryDelayMs;
    public final boolean resetErrorCount;

    public RetryDecision(int type, long retryDelayMs, boolean resetErrorCount) {
        this.type = type;
        this.retryDelayMs = retryDelayMs;
        this.resetErrorCount = resetErrorCount;
    }
}
