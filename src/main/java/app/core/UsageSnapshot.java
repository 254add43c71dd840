/*
 * Immutable usage record for one name and session; changes go through copy methods that build a
 * new instance, so each copy passes through the same constructor checks. Optional Long and Boolean
 * fields may be null.
 */
package app.core;

import checks.Preconditions;

public final class UsageSnapshot {
    public final long endMs;
    public final long countValue;
    public final long elapsedMs;
    public final String name;
    public final Long firstValue;
    public final Long secondValue;
    public final Long thirdValue;
    public final Boolean isEnabled;
    public final String sessionId;
    public final long startMs;
    public final long lastSeenMs;

    /**
     * Despite the name, only elapsedMs is replaced by newTime; startMs and every other field are
     * copied unchanged.
     */
    public final UsageSnapshot withStartTime(long newTime) {
        return new UsageSnapshot(this.name, this.sessionId, this.startMs, this.endMs, this.lastSeenMs, newTime, this.countValue, this.firstValue, this.secondValue, this.thirdValue, this.isEnabled);
    }

    public final UsageSnapshot withOptionalValues(Long second, Long third, Boolean enabled) {
        // A FALSE enabled is stored as null, so only TRUE or null survive; firstValue is not an
        // argument and is kept from this instance.
        if (enabled != null && !enabled) {
            enabled = null;
        }

        return new UsageSnapshot(this.name, this.sessionId, this.startMs, this.endMs, this.lastSeenMs, this.elapsedMs, this.countValue, this.firstValue, second, third, enabled);
    }

    /**
     * name and sessionId must not be empty. startMs, endMs, lastSeenMs and countValue must be
     * non-negative. elapsedMs is not checked and may be negative.
     */
    public UsageSnapshot(String name, String sessionId, long startMs, long endMs, long lastSeenMs, long elapsedMs, long countValue, Long firstValue, Long secondValue, Long thirdValue, Boolean isEnabled) {
        Preconditions.checkNotEmpty(name);
        Preconditions.checkNotEmpty(sessionId);
        Preconditions.checkArgument(startMs >= 0L);
        Preconditions.checkArgument(endMs >= 0L);
        Preconditions.checkArgument(lastSeenMs >= 0L);
        Preconditions.checkArgument(countValue >= 0L);
        this.name = name;
        this.sessionId = sessionId;
        this.startMs = startMs;
        this.endMs = endMs;
        this.lastSeenMs = lastSeenMs;
        this.elapsedMs = elapsedMs;
        this.countValue = countValue;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.isEnabled = isEnabled;
    }

    /**
     * Short form that sets every timestamp and count to 0 and leaves the optional fields null; an
     * empty name or sessionId is still rejected.
     */
    public UsageSnapshot(long elapsedMs, String name, String sessionId) {
        this(name, sessionId, 0L, 0L, 0L, elapsedMs, 0L, (Long) null, (Long) null, (Long) null, (Boolean) null);
    }
}
