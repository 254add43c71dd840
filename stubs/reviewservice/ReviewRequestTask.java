// Stand-in for Play Core's review request: with no review service to ask, the request fails.
package reviewservice;

import app.tasks2.TaskCompletionSource;

import com.google.android.gms.common.api.Status;

import errors.ApiException;

import review.ReviewInfoCallback;

public final class ReviewRequestTask implements Runnable {
    public final ReviewService service;
    public final TaskCompletionSource source;
    public final TaskCompletionSource resultSource;
    public final ReviewInfoCallback callback;

    public ReviewRequestTask(ReviewService service, TaskCompletionSource source, TaskCompletionSource resultSource, ReviewInfoCallback callback) {
        this.service = service;
        this.source = source;
        this.resultSource = resultSource;
        this.callback = callback;
    }

    @Override
    public void run() {
        this.resultSource.trySetException(new ApiException(new Status(-1, "Review Error(-1): no review service", null, null)));
    }
}
