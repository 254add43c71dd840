/*
 * Shows a play or pause icon over a video and fades it out after each state change. The
 * constructor sets default colors and then applies any styled icon tint, background and background
 * tint; setPlayState swaps the icon and starts one shared fade animation.
 */
package com.sytetor.coachview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;

import androidx.appcompat.widget.AppCompatImageView;

import app.coach.ui.StyleAttrs;
import app.coach.ui.AnimationEndListener;

public class VideoPlayButton extends AppCompatImageView {
    public AlphaAnimation fadeAnimation = null;

    /**
     * Sets up the default icon and colors, then applies any styled tint and background.
     * @param context The context
     * @param attrSet The styled attributes
     */
    public VideoPlayButton(Context context, AttributeSet attrSet) {
        super(context, attrSet);
        setImageResource(R.drawable.play_video);
        setColorFilter(context.getColor(R.color.highlightImage1), PorterDuff.Mode.SRC_IN);
        setBackgroundColor(context.getColor(R.color.overlayColor1));
        // Neither clickable nor focusable, so touch events on it go on to the views beneath it.
        setClickable(false);
        setFocusable(false);
        // -1 marks each styled value as unset in the checks that follow.
        int backgroundTint = -1;
        int tintColor = context.getColor(R.color.highlightImage1);
        int backgroundColor = -1;
        int backgroundParam = -1;
        TypedArray typedArray = context.obtainStyledAttributes(attrSet, StyleAttrs.attrs);
        try {
            // In StyleAttrs.attrs, index 2 is the icon tint, index 1 the background tint and index
            // 0 the background resource.
            tintColor = typedArray.getColor(2, tintColor);
            backgroundTint = typedArray.getColor(1, -1);
            backgroundParam = typedArray.getResourceId(0, -1);
            try {
                // Tries the background resource as a color. If it isn't one, getColor throws,
                // backgroundColor stays -1 and the resource is used as a drawable.
                backgroundColor = context.getColor(backgroundParam);
            } catch (Exception ex) {
                // Not a color ID
            }
            // Without any background attribute, the default edit_background_rectangle drawable is
            // used.
            if ((backgroundParam == -1) && (backgroundColor == -1)) {
                backgroundParam = R.drawable.edit_background_rectangle;
            }
            if (backgroundColor != -1) {
                setBackgroundColor(backgroundColor);
            }
            else if (backgroundParam != -1) {
                setBackgroundResource(backgroundParam);
            }
            setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
            if (backgroundTint != -1) {
                setBackgroundTintList(ColorStateList.valueOf(backgroundTint));
            }
            else if (backgroundColor == -1) {
                setBackgroundTintList(ColorStateList.valueOf(
                        context.getColor(R.color.window_background_list_color)));
            }
        } finally {
            // Recycling in finally returns the TypedArray even if a lookup throws.
            typedArray.recycle();
        }
    }

    public final void startFadeOut() {
        // Created once and reused, the fade waits 650 ms and then runs for 300 ms, so the icon has
        // faded 950 ms after each call.
        if (fadeAnimation == null) {
            fadeAnimation = new AlphaAnimation(1f, 0.0f);
            fadeAnimation.setInterpolator(new AccelerateInterpolator());
            fadeAnimation.setStartOffset(650);
            fadeAnimation.setDuration(300);
            fadeAnimation.setAnimationListener(new AnimationEndListener(1, this));
        }
        startAnimation(fadeAnimation);
    }

    /**
     * Both states fade out the same way; only the icon differs.
     */
    public void setPlayState(boolean isPlaying) {
        if (isPlaying) {
            setImageResource(R.drawable.pause_video);
            startFadeOut();
        }
        else {
            setImageResource(R.drawable.play_video);
            startFadeOut();
        }
    }
}
