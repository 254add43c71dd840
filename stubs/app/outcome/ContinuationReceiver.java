// Stand-in for the compat library's continuation-backed OutcomeReceiver (asOutcomeReceiver).
package app.outcome;

import android.os.OutcomeReceiver;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

/** Resumes a suspended call with the receiver's result or error. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class ContinuationReceiver implements OutcomeReceiver {
    public final Continuation continuation;

    public ContinuationReceiver(Continuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onResult(Object result) {
        continuation.resumeWith(result);
    }

    @Override
    public void onError(Throwable error) {
        continuation.resumeWith(ResultKt.createFailure(error));
    }
}
