/*
 * A relay posts this runnable with the finished task as its argument, and the kind picks the job.
 * run turns the task's outcome into the next step: completing a dependent task, calling a
 * listener, or chaining a task that a continuation returned. Kind 27 instead uses the class as a
 * self-rescheduling loop on a Handler.
 */
package runners;

import android.os.Handler;

import java.util.concurrent.Executor;

import app.coach.ui.PlaybackFragment;
import app.tasks2.CompletionCallback;
import app.tasks2.ConditionalRelay;
import app.tasks2.ExecutorRelay;
import app.tasks2.FailureListener;
import app.tasks2.MultiListener;
import app.tasks2.SuccessContinuation;
import app.tasks2.SuccessListener;
import app.tasks2.Task;

import com.sytetor.coachview.PoseView;

/**
 * The runnable a task relay posts to its executor; kind selects the work. 18 and 19 run a
 * continuation (continueWith, continueWithTask), 20 to 22 call a completion, failure or success
 * listener, 23 runs a success continuation (onSuccessTask), and 27 is the pose loop of a player
 * (owner a PlaybackFragment, argument the Handler it runs on).
 */
public final class CallbackTask implements Runnable {
    /** Chained tasks report straight back to the relay. */
    private static final Executor DIRECT = Runnable::run;

    /**
     * For kinds 18 to 23, owner is the relay and argument the finished task. For kind 27 they are
     * the fragment and its Handler.
     */
    public final Object owner;
    public final int kind;
    public final Object argument;

    public CallbackTask(Object owner, int kind, Object argument) {
        this.owner = owner;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            // The continuation's return value completes relay.task directly, and any exception it
            // throws fails that task.
            case 18: {
                ExecutorRelay relay = (ExecutorRelay) owner;
                try {
                    relay.task.setResult(relay.continuation.call((Task) argument));
                } catch (Exception e) {
                    relay.task.setException(e);
                }
                return;
            }
            // The continuation returns a task, and relay.task then follows that task through
            // chain.
            case 19: {
                ExecutorRelay relay = (ExecutorRelay) owner;
                try {
                    chain((Task) relay.continuation.call((Task) argument), relay, relay.task);
                } catch (Exception e) {
                    relay.task.setException(e);
                }
                return;
            }
            // A completion listener runs whatever the outcome. The failure and success kinds
            // assume the relay only posts them for the matching outcome.
            case 20:
                ((CompletionCallback) ((ConditionalRelay) owner).target).onComplete((Task) argument);
                return;
            case 21:
                ((FailureListener) ((ConditionalRelay) owner).target).onFailure(((Task) argument).getException());
                return;
            case 22:
                ((SuccessListener) ((ConditionalRelay) owner).target).onSuccess(((Task) argument).getResult());
                return;
            case 23: {
                ConditionalRelay relay = (ConditionalRelay) owner;
                Task task = (Task) argument;
                Task next = (Task) relay.target;
                // Cancellation and failure pass straight to next without calling the continuation;
                // only success reaches fetchSettings.
                if (task.isCanceled()) {
                    next.setCanceled();
                } else if (!task.isSuccessful()) {
                    next.setException(task.getException());
                } else {
                    try {
                        // For this kind, relay.lock holds the success continuation and
                        // relay.target holds the task it completes.
                        chain(((SuccessContinuation) relay.lock).fetchSettings(task.getResult()), relay, next);
                    } catch (Exception e) {
                        next.setException(e);
                    }
                }
                return;
            }
            case 27: {
                // The pose loop: while pose is on and the video shows, the current frame goes to
                // the detector unless a result is still pending, then the loop runs again 32 ms on.
                PlaybackFragment fragment = (PlaybackFragment) owner;
                // When isLocked is false or the view is gone, the loop returns without posting
                // again and stops until something restarts it.
                if (!fragment.viewModel.isLocked() || fragment.mView == null) {
                    return;
                }
                PoseView poseView = fragment.poseView;
                if (!poseView.drawPending) {
                    Object frame = fragment.playerView.zoomView.getBitmap();
                    poseView.drawPending = true;
                    // MultiListener kind 4 receives the detector's result for this poseView.
                    poseView.poseDetector.process(frame).addOnSuccessListener(new MultiListener(4, poseView));
                }
                ((Handler) argument).postDelayed(this, 32L);
                return;
            }
            default:
                return;
        }
    }

    /** Completes next as the returned task completes, through the relay's listeners. */
    private static void chain(Task returned, Object relay, Task next) {
        // A continuation that returns null fails the chained task with a NullPointerException, so
        // that task never stays pending.
        if (returned == null) {
            next.setException(new NullPointerException("Continuation returned null"));
            return;
        }
        // DIRECT runs the relay's listeners on whatever thread completes the returned task. The
        // relay must implement all three listener interfaces, or these casts throw.
        returned.addOnSuccessListener(DIRECT, (SuccessListener) relay);
        returned.addOnFailureListener(DIRECT, (FailureListener) relay);
        returned.addOnCanceledListener(DIRECT, (app.tasks2.CancelListener) relay);
    }
}
