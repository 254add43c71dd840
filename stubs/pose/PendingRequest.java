// Stands in for a pose detection waiting for its output packet: the source its task completes through.
package pose;

import tasks.ResultSource;

public final class PendingRequest {
    public final ResultSource source;

    public PendingRequest(ResultSource source) {
        this.source = source;
    }
}
