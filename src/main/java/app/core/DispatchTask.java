/*
 * Runs one of many unrelated jobs on the object in payload, chosen by caseId: 0 through 18 each
 * have a case, and any other value falls to the default connection-pool loop. Every case casts
 * payload to the type it needs, so a caseId paired with the wrong payload throws
 * ClassCastException when run. Cases 8 and 12 repost this same task to keep ticking, case 16 loops
 * with no exit, and the default case loops until the pool it watches is empty.
 */
package app.core;

import checks.Preconditions;

import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import analytics.Analytics;
import app.coach.ui.CameraControlListener;
import ui.ZoomableView;
import app.coach.ui.PlayerCallbacks;
import app.coach.ui.PlayerControlsFragment;
import app.coach.ui.ProjectionStopCallback;
import app.coach.ui.SeekGestureListener;
import app.coach.ui.TutorialLayoutListener;
import app.coach.ui.TutorialType;
import app.journal.ExtractorAdapter;
import app.tasks2.CancelListener;
import app.tasks2.ConditionalRelay;
import codeless.CodelessMatcher;
import app.utils.j8;
import util.FontFileUtil;
import config.FeatureFlags;
import util.ScreenUtils;
import app.core.A0_2;
import app.core.B1_2;
import app.core.N_2;
import app.core.Q_2;
import app.core.U_2;
import app.core.Y_2;
import app.core.Z_2;
import app.core.a0;
import app.core.d1_2;
import app.core.e_2;
import app.core.j0_2;
import app.core.k0_2;
import app.core.k_2;
import app.core.n1_2;
import app.core.s1_2;
import app.core.w1_2;
import app.core.y1_2;

import com.sytetor.coachview.CameraActivity;
import com.sytetor.coachview.CoachViewApplication;
import com.sytetor.coachview.PlayerActivity;
import com.sytetor.coachview.R;
import com.sytetor.coachview.RotaryScrubber;
import com.sytetor.coachview.ScreenRecordService;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayDeque;

public final class DispatchTask implements Runnable {
    /**
     * Chooses the branch in run(); it is fixed at construction, while payload may be reassigned
     * later.
     */
    public final int caseId;

    public Object payload;

    public DispatchTask(int caseId) {
        this.caseId = caseId;
    }

    public DispatchTask(int caseId, Object payload) {
        this.caseId = caseId;
        this.payload = payload;
    }

    /**
     * Builds a case-0 startup task for env; the w1_2 argument is neither stored nor used.
     */
    public DispatchTask(s1_2 env, w1_2 source) {
        this.caseId = 0;
        this.payload = env;
    }

    @Override
    public void run() {
        switch (caseId) {

            case 0: {
                s1_2 env = (s1_2) payload;
                env.c().z();
                env.k = new Z_2(env);
                // Each component below is constructed with env, has E() called, and only then is
                // assigned onto env; an exception from any E() leaves every later component
                // unassigned.
                k_2 store = new k_2(env);
                store.E();
                env.c = store;
                e_2 searchState = env.T();
                a0 source = env.a;
                // checkNotNull stops startup here if env.a is null, before it is stored into the
                // search state.
                Preconditions.checkNotNull(source);
                searchState.d = source;
                d1_2 settings = new d1_2(env);
                settings.E();
                env.i_2 = settings;
                B1_2 uploader = new B1_2(env);
                uploader.E();
                env.f = uploader;
                Q_2 reporter = new Q_2(env, 1);
                reporter.E();
                env.h = reporter;
                n1_2 tracker = new n1_2(env);
                tracker.E();
                env.e = tracker;
                env.d = new U_2(env);
                // Compares env.r with env.s using !=; when that holds, both are logged and startup
                // still continues.
                if (env.r != env.s) {
                    N_2 logger = env.a();
                    Integer registeredCount = env.r;
                    Integer initializedCount = env.s;
                    logger.f.b(registeredCount, initializedCount, "Not all upload components initialized");
                }

                // env.m is set only after every component above has been assigned.
                env.m = true;
                env.c().z();
                k_2 initializedStore = env.c;
                s1_2.u(initializedStore);
                initializedStore.w0();
                // A value of 0 from env.i_2.g.g() is treated as unset, and the current wall-clock
                // millis is then passed to h; any nonzero value is left alone.
                if (env.i_2.g.g() == 0L) {
                    Y_2 firstOpenTime = env.i_2.g;
                    env.b();
                    firstOpenTime.h(System.currentTimeMillis());
                }

                env.H();
                return;
            }

            case 1: {
                k0_2 container = (k0_2) this.payload;
                y1_2 utils = container.l;
                k0_2.e(utils);
                utils.z();
                // Only a result of exactly 1 starts registration; 0, 2 or any other value logs the
                // not-eligible message instead.
                long eligibility = utils.F0();
                if (eligibility == 1L) {
                    A0_2 triggerSource = container.p;
                    k0_2.f(triggerSource);
                    j0_2 registration = new j0_2(3);
                    registration.b = triggerSource;
                    // Registration runs on its own new thread, so this case returns without
                    // waiting for it.
                    new Thread(registration).start();
                } else {
                    N_2 logger = container.i;
                    k0_2.g(logger);
                    logger.i.d("registerTrigger called but app not eligible");
                }

                return;
            }

            case 2: {
                j2.z_2 handler = (j2.z_2) this.payload;
                // p(0) is called before the shared M_2.l result is passed to both B and a.
                handler.b.p(0);
                j2.j_2 result = app.dispatch.M_2.l;
                handler.b.B(24, 6, result);
                handler.a(result);
                return;
            }

            case 3:
                // When f3.a_2.b(this) is true nothing runs; a Throwable from the call is handed to
                // f3.a_2.a with this task instead of propagating.
                if (f3.a_2.b(this)) return;
                try {
                    j3.g_2 fragment = (j3.g_2) this.payload;
                    fragment.d0();
                } catch (Throwable t) {
                    f3.a_2.a(t, this);
                }
                return;
            case 4: {
                l.o0_2 view = (l.o0_2) this.payload;
                // l_3 is cleared before drawableStateChanged, so the refresh sees no value there.
                view.l_3 = null;
                view.drawableStateChanged();
                return;
            }

            case 5: {
                Toolbar toolbar = (Toolbar) this.payload;
                ActionMenuView menuView = toolbar.a;
                l.i presenter;
                // With no menu view or no presenter, nothing happens.
                if (menuView != null) {
                    presenter = menuView.t;
                    if (presenter != null) {
                        presenter.l();
                    }
                }

                return;
            }

            case 6:
                // target is read and called while holding lock, so a change to it made under the same lock
                // cannot interleave.
                synchronized (((ConditionalRelay) this.payload).lock) {
                    CancelListener listener = (CancelListener) ((ConditionalRelay) this.payload).target;
                    if (listener != null) {
                        listener.onCancel();
                    }
                    return;
                }

            case 7:
                // Same guard and Throwable handling as case 3, here around dismissing the dialog.
                if (f3.a_2.b(this)) return;
                try {
                    m3.b_2 dialogFragment = (m3.b_2) this.payload;
                    dialogFragment.J0.dismiss();
                } catch (Throwable t) {
                    f3.a_2.a(t, this);
                }
                return;
            case 8: {
                CameraActivity cameraActivity = (CameraActivity) this.payload;
                if (cameraActivity.recording) {
                    // A recordStartMillis of 0 means there was no earlier tick, so nothing is
                    // added; otherwise the gap since the last tick is added, e.g. start 5,000 and
                    // now 5,012 adds 12 ms.
                    if (cameraActivity.recordStartMillis > 0L) {
                        cameraActivity.recordElapsedMillis += System.currentTimeMillis() - cameraActivity.recordStartMillis;
                    }
                    String timeString = FontFileUtil.formatTime(cameraActivity.recordElapsedMillis, false);
                    ((TextView) cameraActivity.findViewById(R.id.recording_stopwatch)).setText(timeString);
                    // Moving the mark to now makes the next tick add only its own interval, so no
                    // time is counted twice.
                    cameraActivity.recordStartMillis = System.currentTimeMillis();
                    // Reposts itself every 10 ms; once recording is false, the next run does
                    // nothing and the chain ends.
                    cameraActivity.mainHandler.postDelayed(this, 10L);
                }
                return;
            }

            case 9:
                ((CameraControlListener) this.payload).activity.findViewById(R.id.record_fab).setEnabled(true);
                return;

            case 10: {
                TutorialLayoutListener listener = (TutorialLayoutListener) this.payload;
                ExtractorAdapter owner = (ExtractorAdapter) listener.target;
                // The shown tutorial is closed and marked only while the app reports a current activity.
                Object activeActivity = ((CoachViewApplication) ((PlayerActivity) ((TutorialLayoutListener) owner.source).target).getApplicationContext()).currentActivity;
                if (activeActivity != null) {
                    PlayerActivity playerActivity = (PlayerActivity) ((TutorialLayoutListener) owner.source).target;
                    playerActivity.tutorialManager.markTutorialShown(playerActivity.getSupportFragmentManager(), TutorialType.Extras);
                }
                return;
            }

            case 11: {
                tasks.Task config = (tasks.Task) this.payload;
                boolean completed = config.isComplete();
                // If the task is still incomplete when this runs, an error is logged and
                // loadFinished is set to true anyway; a completed task is left untouched.
                if (!completed) {
                    Log.e("Word Breaker", "RemoteConfigManager.setInstallationToken(): ERROR! Failed to get installation token asynchronously.\nReason: Manual time out.");
                    FeatureFlags.loadFinished = true;
                }
                return;
            }
            case 12: {
                RotaryScrubber sc = (RotaryScrubber) this.payload;
                float speed = Math.abs(sc.velocity);
                // The fling continues only while |velocity| exceeds 0.5; each step moves
                // currentValue by velocity / width, e.g. velocity 40 on a 200 px view adds 0.2.
                if (speed > 0.5F) {
                    float value = sc.currentValue;
                    value += sc.velocity / sc.getWidth();
                    sc.currentValue = value;

                    // Past either end, wrap around when loopable, otherwise clamp
                    if (sc.currentValue > sc.maxValue) {
                        sc.currentValue = !sc.loopable ? sc.maxValue : 0.0F;
                    } else if (sc.currentValue < 0.0F) {
                        sc.currentValue = !sc.loopable ? 0.0F : sc.maxValue;
                    }

                    // With 1% decay per step, a velocity of 100 falls below 0.5 after about 528
                    // steps, which ends the fling.
                    sc.velocity *= 0.99F;
                    PlayerCallbacks callbacks = sc.valueCallback;
                    float position = sc.currentValue;
                    ((PlayerControlsFragment) callbacks).scrubTo(position, true);
                    // Reposts itself through the view's handler for the next step.
                    sc.handler.post(this);
                    sc.invalidate();
                } else {
                    PlayerCallbacks callbacks = sc.valueCallback;
                    float position = sc.currentValue;
                    ((PlayerControlsFragment) callbacks).scrubTo(position, false);
                    sc.velocity = 0.0F;
                }

                return;
            }

            case 13: {
                ScreenRecordService service = (ScreenRecordService) this.payload;

                // Uses the static result code and data kept on ScreenRecordService.
                service.mediaProjection = service.projectionManager.getMediaProjection(ScreenRecordService.projectionResultCode, ScreenRecordService.projectionResultData);

                ProjectionStopCallback projectionStopCallback = new ProjectionStopCallback(service);
                // The virtual display takes the full display size and density and mirrors onto the
                // recorder's input surface.
                Point dims = ScreenUtils.getDisplaySize(service.windowManager);
                try {
                    service.mediaProjection.registerCallback(projectionStopCallback, null);
                    int height = dims.y;
                    int width = dims.x;
                    service.virtualDisplay = service.mediaProjection.createVirtualDisplay("CoachView", width, height, service.getResources().getDisplayMetrics().densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                            service.mediaRecorder.getSurface(), null, null);
                } catch (SecurityException e) {
                    Analytics.logEvent(service, "user_interaction", "screenshot_taken", "security_exception");
                    service.releaseResources();
                    return;
                } catch (NullPointerException e) {
                    Analytics.logEvent(service, "user_interaction", "screen_record", "null_pointer_exception");
                    service.releaseResources();
                    return;
                }

                // recording is set to true only after start() returns.
                service.mediaRecorder.start();
                service.recording = true;
                return;
            }

            case 14: {
                ZoomableView zoomView = (ZoomableView) this.payload;
                // controlsShown is cleared whether or not a hide ran, so one pending hide is acted
                // on at most once.
                if (zoomView.controlsShown) {
                    ((CodelessMatcher) zoomView.codelessModule).animateHide();
                }
                zoomView.controlsShown = false;
                return;
            }

            case 15: {
                ZoomableView overlay = (ZoomableView) ((SeekGestureListener) this.payload).touchHandler.target;
                ((CodelessMatcher) overlay.codelessModule).togglePlayback();
                return;
            }

            case 16: {
                j3.k_2 callback = (j3.k_2) this.payload;
                // Blocks on the reference queue and handles each collected reference, forever
                while (true) {
                    try {
                        while (true) {
                            // remove() blocks until a reference is enqueued, and each one is
                            // passed to callback.i.
                            callback.i((r2.a_2) ((ReferenceQueue) callback.b).remove());
                        }
                    } catch (InterruptedException e) {
                        // An interrupt does not end the loop: the flag is set again and remove()
                        // is called again.
                        Thread.currentThread().interrupt();
                    }
                }
            }

            case 17: {
                L4.e_2 handler2 = (L4.e_2) this.payload;
                // c is cleared first, so it is false after this case whichever branch runs.
                handler2.c = false;
                BottomSheetBehavior<?> sheetBehavior = (BottomSheetBehavior<?>) handler2.e;
                Y.d_2 helper = sheetBehavior.M;
                if (helper != null && helper.f()) {
                    handler2.a(handler2.b);
                } else {
                    if (sheetBehavior.L == 2) {
                        sheetBehavior.C(handler2.b);
                    }
                }
                return;
            }

            case 18:
                ((ThreadLocal) ((j8) this.payload).d).set(Boolean.TRUE);
                return;

            default:
                // Evicts the longest idle connection when over limits, otherwise waits until the next one may expire
                while (true) {
                    u7.g_2 pool = (u7.g_2) this.payload;
                    // A single now value per pass is used for every idle-time computation.
                    long now = System.nanoTime();
                    long waitNanos;
                    evaluation: {
                        y7.a_2 longestIdle;
                        synchronized (pool) {
                            longestIdle = null;
                            long longestIdleNanos = Long.MIN_VALUE;
                            int idleCount = 0;
                            int inUseCount = 0;
                            for (y7.a_2 connection : (ArrayDeque<y7.a_2>) pool.d) {
                                // A positive pool.a(connection, now) counts the connection as in
                                // use; the rest are idle, and the one idle longest is kept as the
                                // eviction candidate.
                                if (pool.a(connection, now) > 0) {
                                    inUseCount++;
                                    continue;
                                }
                                idleCount++;
                                long idleNanos = now - connection.l;
                                if (idleNanos > longestIdleNanos) {
                                    longestIdle = connection;
                                    longestIdleNanos = idleNanos;
                                }
                            }
                            waitNanos = pool.b;
                            // Eviction is skipped while the longest idle time is below pool.b and
                            // the idle count is at most pool.a. Example: pool.b of 300 s, longest
                            // idle 100 s and two idle connections within the limit give a wait of
                            // 200 s and then a re-check.
                            if (longestIdleNanos < waitNanos && idleCount <= pool.a) {
                                if (idleCount > 0) {
                                    waitNanos -= longestIdleNanos;
                                    break evaluation;
                                }
                                // When only in-use connections exist, the wait is the full pool.b.
                                if (inUseCount > 0) {
                                    break evaluation;
                                }
                                // With nothing in the pool, pool.f is cleared and -1 ends the
                                // loop.
                                pool.f = false;
                                waitNanos = -1L;
                                break evaluation;
                            }
                            // Removal happens under the pool lock; the call on the removed
                            // connection's c runs after the lock is released, and a wait of 0
                            // makes the loop re-evaluate at once.
                            pool.d.remove(longestIdle);
                        }
                        v7.f_2.d(longestIdle.c);
                        waitNanos = 0L;
                    }
                    if (waitNanos == -1L) return;

                    if (waitNanos > 0L) {
                        // wait(long, int) takes millis plus 0 to 999,999 extra nanos; e.g.
                        // 1,500,000 ns becomes 1 ms and 500,000 ns.
                        long waitMillis = waitNanos / 1000000L;
                        long remainderNanos = waitNanos - 1000000L * waitMillis;
                        u7.g_2 lockTarget = (u7.g_2) this.payload;
                        // Waiting holds the pool's monitor; an interrupt is swallowed and the loop
                        // re-evaluates.
                        synchronized (lockTarget) {
                            try {
                                ((u7.g_2) this.payload).wait(waitMillis, (int) remainderNanos);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
        }
    }
}
