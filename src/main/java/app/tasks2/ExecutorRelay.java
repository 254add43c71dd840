/*
 * Posts a CallbackTask carrying itself and the finished task on executor, with one code for kind 0
 * and another for any other kind. Its success, failure and cancel callbacks copy that outcome
 * straight onto its own task. The continuation is stored as a public field and is not read in this
 * class.
 */
package app.tasks2;

import runners.CallbackTask;

import java.util.concurrent.Executor;

public final class ExecutorRelay implements OnCompleteListener, SuccessListener, FailureListener, CancelListener {
    public final int kind;
    public final Executor executor;
    public final ThrowingContinuation continuation;
    public final Task task;

    public ExecutorRelay(Executor executor, ThrowingContinuation continuation, Task task, int kind) {
        this.kind = kind;
        this.executor = executor;
        this.continuation = continuation;
        this.task = task;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.kind) {
            case 0:
                this.executor.execute(new CallbackTask(this, 18, task));
                return;
            default:
                this.executor.execute(new CallbackTask(this, 19, task));
                return;
        }
    }

    @Override // tasks2.CancelListener
    public void onCancel() {
        this.task.setCanceled();
    }

    @Override // app.tasks2.FailureListener
    public void onFailure(Exception exc) {
        this.task.setException(exc);
    }

    @Override // app.tasks2.SuccessListener
    public void onSuccess(Object obj) {
        this.task.setResult(obj);
    }
}
