// Stand-in for Play Core's review-info callback: hands a request's outcome to the waiting task.
package review;

import app.tasks2.TaskCompletionSource;

public final class ReviewInfoCallback {
    public final ReviewManager manager;
    public final TaskCompletionSource source;
    public final TaskCompletionSource resultSource;

    public ReviewInfoCallback(ReviewManager manager, TaskCompletionSource source, TaskCompletionSource resultSource) {
        this.manager = manager;
        this.source = source;
        this.resultSource = resultSource;
    }
}
