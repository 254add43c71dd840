/*
 * Binder callback object for an in-app review request, holding the pending callback, a task source
 * listener and an error sink tagged for install callbacks.
 */
package app.review;

import app.diagnostics.ErrorSink;

import app.stubs.BinderStub;

import app.tasks2.TaskCompletionSource;

public final class InAppReviewCallbackStub extends BinderStub {

    public final PendingCallback pendingCallback;
    public final ErrorSink errorSink;
    public final TaskCompletionSource listener;

    public InAppReviewCallbackStub(PendingCallback pendingCallback, TaskCompletionSource listener) {
        super();

        ErrorSink errorSink = new ErrorSink("OnRequestInstallCallback", 1);

        this.pendingCallback = pendingCallback;
        // Registers this object under the callback descriptor so local interface lookups resolve
        // to it.
        this.attachInterface(this, "com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback");
        this.errorSink = errorSink;
        this.listener = listener;
    }
}
