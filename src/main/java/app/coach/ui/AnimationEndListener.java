/*
 * Hides UI when an animation ends, with the behaviour chosen by the mode given at construction and
 * the target cast to match it. The mode is fixed once built, so the caller must pair mode 0 with a
 * CodelessMatcher whose listeners and pending fields hold TextViews and whose handler and
 * activities fields hold LinearLayouts. Any other mode expects a VideoPlayButton. Start and repeat
 * events do nothing in either mode.
 */
package app.coach.ui;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import codeless.CodelessMatcher;
import com.sytetor.coachview.VideoPlayButton;

/**
 * Mode 0 resets two text fields to "X" and hides two layouts from a CodelessMatcher. Any other mode
 * hides a VideoPlayButton.
 */
public final class AnimationEndListener implements Animation.AnimationListener {

    public final int mode;
    public final Object target;

    public AnimationEndListener(int callbackMode, Object targetObject) {
        mode = callbackMode;
        target = targetObject;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (mode) {
            case 0:
                // A target of another type throws ClassCastException here, because the cast is not
                // checked against the mode.
                CodelessMatcher matcher = (CodelessMatcher) target;
                TextView leftLabel = (TextView) matcher.listeners;
                leftLabel.setText("X");
                TextView rightLabel = (TextView) matcher.pending;
                rightLabel.setText("X");
                LinearLayout leftButton = (LinearLayout) matcher.handler;
                // GONE takes both layouts out of layout passes, unlike the INVISIBLE used in the
                // other mode.
                leftButton.setVisibility(View.GONE);
                LinearLayout rightButton = (LinearLayout) matcher.activities;
                rightButton.setVisibility(View.GONE);
                break;
            default:
                VideoPlayButton playButton = (VideoPlayButton) target;
                // INVISIBLE keeps the button's layout space, so the views around it do not shift
                // when it disappears.
                playButton.setVisibility(View.INVISIBLE);
        }
    }

    private void onAnimationShow(Animation animation) {
    }

    private void onAnimationHide(Animation animation) {
    }

    private void onAnimationOut(Animation animation) {
    }

    private void onAnimationIn(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        switch (mode) {
            case 0:
                break;
            default:
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        switch (mode) {
            case 0:
                break;
            default:
        }
    }
}
