/*
 * Relays the outcome of a finished Task to a wrapped listener by posting work on an executor. The
 * constructor that runs fixes kind: 0 for a cancel listener, 1 for a completion callback, 2 for
 * failure, 3 for success and 4 for a continuation paired with a result task. onComplete checks the
 * task's state for kinds 0, 2 and 3, and posts for every outcome for kinds 1 and 4. The success,
 * failure and cancel methods cast target to a Task and copy the outcome onto it. This matches the
 * kind 4 constructor, where target holds the task to complete.
 */
package app.tasks2;

import runners.CallbackTask;
import app.core.DispatchTask;

import java.util.concurrent.Executor;

/** Hands a completed task to a listener on its executor; {@code kind} tells which listener type is wrapped. */
public final class ConditionalRelay implements OnCompleteListener, SuccessListener, FailureListener, CancelListener {
    /**
     * Holds the listener for kinds 0 to 3, or the Task to complete for kind 4.
     */
    public final Object target;
    // for kind 4 this field holds the continuation instead of a lock
    public final Object lock;
    public final Executor executor;
    public final int kind;

    public ConditionalRelay(Executor executor, CancelListener cancelListener) {
        this.kind = 0;
        this.lock = new Object();
        this.executor = executor;
        this.target = cancelListener;
    }

    public ConditionalRelay(Executor executor, SuccessListener successListener) {
        this.kind = 3;
        this.lock = new Object();
        this.executor = executor;
        this.target = successListener;
    }

    @Override // tasks2.CancelListener
    public final void onCancel() {
        ((Task) this.target).setCanceled();
    }

    @Override // app.tasks2.FailureListener
    public final void onFailure(Exception exc) {
        ((Task) this.target).setException(exc);
    }

    @Override // tasks2.OnCompleteListener
    public final void onComplete(Task task) {
        switch (this.kind) {
            case 0:
                // Only a canceled task is passed on; for any other outcome the method returns
                // without posting anything.
                if (task.canceled) {
                    synchronized (this.lock) {
                        // The null check runs under lock. Because target is final, it is null only
                        // when the constructor got a null listener, and then nothing is posted.
                        if ((CancelListener) this.target == null) {
                            return;
                        }
                    }
                    this.executor.execute(new DispatchTask(6, this));
                }
                return;
            case 1:
                // Posts for every outcome, and this kind has no null check.
                synchronized (this.lock) {
                }
                this.executor.execute(new CallbackTask(this, 20, task));
                return;
            case 2:
                // Kind 2 treats a task as failed only if it neither succeeded nor was canceled.
                if (!task.isSuccessful() && !task.canceled) {
                    synchronized (this.lock) {
                        if ((FailureListener) this.target == null) {
                            return;
                        }
                    }
                    this.executor.execute(new CallbackTask(this, 21, task));
                }
                return;
            case 3:
                if (task.isSuccessful()) {
                    synchronized (this.lock) {
                        if ((SuccessListener) this.target == null) {
                            return;
                        }
                    }
                    this.executor.execute(new CallbackTask(this, 22, task));
                }
                return;
            // Kind 4 lands here and posts for every outcome; its continuation is kept in lock.
            default:
                this.executor.execute(new CallbackTask(this, 23, task));
                return;
        }
    }

    @Override // app.tasks2.SuccessListener
    public final void onSuccess(Object result) {
        ((Task) this.target).setResult(result);
    }

    public ConditionalRelay(Executor executor, FailureListener failureListener) {
        this.kind = 2;
        this.lock = new Object();
        this.executor = executor;
        this.target = failureListener;
    }

    public ConditionalRelay(Executor executor, CompletionCallback completionCallback) {
        this.kind = 1;
        this.lock = new Object();
        this.executor = executor;
        this.target = completionCallback;
    }

    public ConditionalRelay(Executor executor, SuccessContinuation continuation, Task task) {
        this.kind = 4;
        this.executor = executor;
        this.lock = continuation;
        this.target = task;
    }
}
