/*
 * Interprets taps on the ZoomableView behind an ImageTouchHandler. The view's width is split into
 * a left 30 percent, a right 30 percent and a middle zone. Side taps call the CodelessMatcher's
 * moveToPage with true for the left zone and false for the right, show the two side controls, and
 * re-post target.hideRunnable 2500 ms ahead. Middle taps run animateHide when the controls are up,
 * and a single middle tap also toggles playback. The listener shares the view's controlsShown flag
 * and its showRunnable and hideRunnable, all posted on target.host. While codelessModule is null,
 * taps are consumed but ignored.
 */
package app.coach.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import app.core.DispatchTask;

import codeless.CodelessMatcher;

import com.sytetor.coachview.R;

import ui.ZoomableView;

import view.ImageTouchHandler;

public final class SeekGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ImageTouchHandler touchHandler;

    public SeekGestureListener(ImageTouchHandler touchHandler) {
        this.touchHandler = touchHandler;
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        // GestureDetector only delivers later tap and double-tap callbacks if onDown returns true.
        return true;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        ImageTouchHandler handler = this.touchHandler;
        if (((ZoomableView) handler.target).codelessModule != null) {
            double x = (double) motionEvent.getX();
            ZoomableView target = (ZoomableView) handler.target;
            // With a width of 1000, x below 300 is the left zone, x above 700 is the right zone,
            // and anything else is the middle.
            if (x < ((double) target.getWidth()) * 0.3d) {
                if (!target.controlsShown) {
                    // The first tap of a double tap already reached onSingleTapUp and may have
                    // posted showRunnable 150 ms out. Removing it here keeps that delayed action
                    // from also running.
                    target.host.removeCallbacks(target.showRunnable);
                    CodelessMatcher matcher = (CodelessMatcher) target.codelessModule;
                    View leftButton = (LinearLayout) matcher.handler;
                    leftButton.setVisibility(android.view.View.VISIBLE);
                    View rightButton = (LinearLayout) matcher.activities;
                    rightButton.setVisibility(android.view.View.VISIBLE);
                    // One Animation instance drives both buttons, so they fade in together.
                    Animation loadAnimation = AnimationUtils.loadAnimation(((PlaybackFragment) matcher.bindings).getContext(), R.anim.fade_in);
                    leftButton.startAnimation(loadAnimation);
                    rightButton.startAnimation(loadAnimation);
                    ((CodelessMatcher) target.codelessModule).moveToPage(true);
                    target.controlsShown = true;
                    target.host.removeCallbacks(target.hideRunnable);
                    // Existing hide callbacks are removed first so only one stays pending. Each
                    // new show restarts the 2500 ms countdown.
                    target.host.postDelayed(target.hideRunnable, 2500);
                }
            } else if (motionEvent.getX() > ((double) target.getWidth()) * 0.7d) {
                if (!target.controlsShown) {
                    target.host.removeCallbacks(target.showRunnable);
                    CodelessMatcher matcher2 = (CodelessMatcher) target.codelessModule;
                    View leftButton = (LinearLayout) matcher2.handler;
                    leftButton.setVisibility(android.view.View.VISIBLE);
                    View rightButton = (LinearLayout) matcher2.activities;
                    rightButton.setVisibility(android.view.View.VISIBLE);
                    Animation loadAnimation2 = AnimationUtils.loadAnimation(((PlaybackFragment) matcher2.bindings).getContext(), R.anim.fade_in);
                    leftButton.startAnimation(loadAnimation2);
                    rightButton.startAnimation(loadAnimation2);
                    ((CodelessMatcher) target.codelessModule).moveToPage(false);
                    target.controlsShown = true;
                    target.host.removeCallbacks(target.hideRunnable);
                    target.host.postDelayed(target.hideRunnable, 2500);
                }
            } else {
                if (target.controlsShown) {
                    ((CodelessMatcher) target.codelessModule).animateHide();
                }
                // Cleared even when the controls were already hidden.
                target.controlsShown = false;
            }
        }
        return true;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        ImageTouchHandler handler = this.touchHandler;
        if (((ZoomableView) handler.target).codelessModule != null) {
            double x = (double) motionEvent.getX();
            ZoomableView target = (ZoomableView) handler.target;
            if (x < ((double) target.getWidth()) * 0.3d || motionEvent.getX() > ((double) target.getWidth()) * 0.7d) {
                // Recomputed so the already-visible branch knows which way to page.
                boolean leftZone = motionEvent.getX() < ((double) target.getWidth()) * 0.3d;
                if (!target.controlsShown) {
                    // The delay is 150 ms so that onDoubleTap can cancel this task if a second tap
                    // follows.
                    target.showRunnable = new DispatchTask(15, this);
                    target.host.postDelayed(target.showRunnable, 150);
                } else {
                    ((CodelessMatcher) target.codelessModule).moveToPage(leftZone);
                    target.host.removeCallbacks(target.showRunnable);
                    target.host.removeCallbacks(target.hideRunnable);
                    target.host.postDelayed(target.hideRunnable, 2500);
                }
            } else {
                // A middle single tap also toggles playback, whether or not the controls were
                // visible.
                if (target.controlsShown) {
                    ((CodelessMatcher) target.codelessModule).animateHide();
                    target.controlsShown = false;
                }
                ((CodelessMatcher) target.codelessModule).togglePlayback();
            }
        }
        return true;
    }
}
