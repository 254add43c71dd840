// Stand-in for the compat library's continuation-backed OutcomeReceiver (asOutcomeReceiver).
package app.outcome;

import android.os.OutcomeReceiver;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

/** Resumes a suspended call with the receiver's result or error. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class ContinuationReceiver<R, E extends Throwable> implements OutcomeReceiver<R, E> {
    public final Continuation continuation;

    public ContinuationReceiver(Continuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onResult(R result) {
        // Resumes on every call. The compat receiver resumes only on the first result or error and
        // ignores later calls.
        continuation.resumeWith(result);
    }

    @Override
    public void onError(E error) {
        continuation.resumeWith(ResultKt.createFailure(error));
    }
}
