/*
 * Holds the one-time outcome of some work and hands it to listeners. setResult, trySetResult,
 * setException and setCanceled each set completed under lock and then call dispatcher.dispatch.
 * Each add method wraps its listener in a relay and queues it, then dispatches at once if the task
 * has already completed. The continuation methods return a new Task that their relay is handed.
 */
package app.tasks2;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * A task that completes once, with a result, an exception or a cancellation. Listeners wait in
 * the dispatcher's queue and are handed the task on their executors once it completes.
 */
public final class Task extends tasks.Task {
    /**
     * Guards completed, canceled, result and exception; the dispatcher has a lock of its own.
     */
    public final Object lock = new Object();
    public final Dispatcher dispatcher = new Dispatcher();
    /**
     * Nothing resets it once true, so the first completion wins.
     */
    public boolean completed;
    public boolean canceled;
    public Object result;
    public Exception exception;

    @Override
    public boolean isComplete() {
        synchronized (this.lock) {
            return this.completed;
        }
    }

    public boolean isCanceled() {
        return this.canceled;
    }

    @Override
    public boolean isSuccessful() {
        synchronized (this.lock) {
            return this.completed && !this.canceled && this.exception == null;
        }
    }

    /** The result; a failed task throws its exception wrapped, an unfinished one throws. */
    @Override
    public Object getResult() {
        synchronized (this.lock) {
            if (!this.completed) {
                throw new IllegalStateException("Task is not yet complete");
            }
            // Checks run in order: unfinished, then canceled, then failed. canceled and exception
            // are never both set, because each completion refuses a task that is already
            // completed.
            if (this.canceled) {
                throw new java.util.concurrent.CancellationException("Task is already canceled.");
            }
            if (this.exception != null) {
                // The exception is wrapped in an unchecked RuntimeException; getException returns
                // it unwrapped.
                throw new RuntimeException(this.exception);
            }
            return this.result;
        }
    }

    @Override
    public Exception getException() {
        synchronized (this.lock) {
            return this.exception;
        }
    }

    public void setResult(Object obj) {
        synchronized (this.lock) {
            checkNotComplete();
            this.completed = true;
            this.result = obj;
        }
        // Dispatch runs after the lock is released, so listener code never runs while this task's
        // lock is held.
        this.dispatcher.dispatch(this);
    }

    /**
     * Unlike setResult, a second completion returns false instead of throwing.
     */
    public boolean trySetResult(Object obj) {
        synchronized (this.lock) {
            if (this.completed) {
                return false;
            }
            this.completed = true;
            this.result = obj;
        }
        this.dispatcher.dispatch(this);
        return true;
    }

    public void setException(Exception exc) {
        // Checked before locking, because a null exception would make the failed task pass
        // isSuccessful.
        if (exc == null) {
            throw new NullPointerException("Exception must not be null");
        }
        synchronized (this.lock) {
            checkNotComplete();
            this.completed = true;
            this.exception = exc;
        }
        this.dispatcher.dispatch(this);
    }

    /**
     * Returns false if the task has already completed, so cancelling a finished task changes
     * nothing.
     */
    public boolean setCanceled() {
        synchronized (this.lock) {
            if (this.completed) {
                return false;
            }
            this.completed = true;
            this.canceled = true;
        }
        this.dispatcher.dispatch(this);
        return true;
    }

    private void checkNotComplete() {
        if (this.completed) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    @Override
    public Task addOnCompleteListener(CompletionCallback listener) {
        // Listeners added without an executor run on TaskExecutors.MAIN_THREAD.
        return addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
    }

    public Task addOnCompleteListener(Executor executor, CompletionCallback listener) {
        this.dispatcher.add(new ConditionalRelay(executor, listener), this);
        return this;
    }

    public Task addOnSuccessListener(SuccessListener listener) {
        return addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
    }

    public Task addOnSuccessListener(Executor executor, SuccessListener listener) {
        this.dispatcher.add(new ConditionalRelay(executor, listener), this);
        return this;
    }

    public Task addOnFailureListener(FailureListener listener) {
        return addOnFailureListener(TaskExecutors.MAIN_THREAD, listener);
    }

    public Task addOnFailureListener(Executor executor, FailureListener listener) {
        this.dispatcher.add(new ConditionalRelay(executor, listener), this);
        return this;
    }

    public Task addOnCanceledListener(Executor executor, CancelListener listener) {
        this.dispatcher.add(new ConditionalRelay(executor, listener), this);
        return this;
    }

    /** A task that completes with what the continuation returns for this finished task. */
    public Task continueWith(Executor executor, ThrowingContinuation continuation) {
        Task next = new Task();
        // The last ExecutorRelay argument is 0 here and 1 in continueWithTask, and that is the
        // only difference between the two methods.
        this.dispatcher.add(new ExecutorRelay(executor, continuation, next, 0), this);
        return next;
    }

    /** A task that completes as the task the continuation returns does. */
    public Task continueWithTask(Executor executor, ThrowingContinuation continuation) {
        Task next = new Task();
        this.dispatcher.add(new ExecutorRelay(executor, continuation, next, 1), this);
        return next;
    }

    /** On success, the task the continuation makes from the result; failure and cancel pass on. */
    public Task onSuccessTask(Executor executor, SuccessContinuation continuation) {
        Task next = new Task();
        // next is returned at once, before this task completes.
        this.dispatcher.add(new ConditionalRelay(executor, continuation, next), this);
        return next;
    }

    /** The queue of listeners waiting for the task; each one is handed the task once. */
    public static final class Dispatcher {
        public final Object lock = new Object();
        /**
         * Created on the first add; while it is null, dispatch has nothing to do and returns.
         */
        public ArrayDeque<OnCompleteListener> queue;
        /**
         * True while one thread drains the queue. Other dispatch calls return at once, and the
         * draining loop picks up the listeners they would have run.
         */
        public boolean flushing;

        public void add(OnCompleteListener listener, Task task) {
            synchronized (this.lock) {
                if (this.queue == null) {
                    this.queue = new ArrayDeque<>();
                }
                this.queue.add(listener);
            }
            // The listener is queued before completion is checked. So either this check sees
            // completed, or the completing thread's later dispatch finds the listener; in both
            // cases it runs.
            synchronized (task.lock) {
                if (!task.completed) {
                    return;
                }
            }
            dispatch(task);
        }

        public void dispatch(Task task) {
            synchronized (this.lock) {
                if (this.queue == null || this.flushing) {
                    return;
                }
                this.flushing = true;
            }
            // Each listener is polled under the lock but called outside it. A listener may
            // therefore add listeners or query the task, and listeners added meanwhile are run by
            // this same loop.
            while (true) {
                OnCompleteListener listener;
                synchronized (this.lock) {
                    listener = this.queue.poll();
                    if (listener == null) {
                        this.flushing = false;
                        return;
                    }
                }
                listener.onComplete(task);
            }
        }
    }
}
