/*
 * Turns horizontal drags into a time value in seconds and sends it to the player controls as the
 * finger moves, then once more when it lifts. onTouchEvent drives three steps in order: beginScrub
 * stores the touch point and playback position, scrubBy adds each drag delta and a smoothed
 * velocity, and finishScrub clamps and sends the final value and may post scrollRunnable to
 * continue the motion. While the shared PlaybackViewModel reports playback, each step is first
 * replayed on syncedScrubber with the same coordinates. onDraw shifts a ruler of ticks by
 * currentValue so the marks follow the finger.
 */
package com.sytetor.coachview;

import androidx.lifecycle.ViewModelProvider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.core.DispatchTask;

import app.coach.ui.PlayerCallbacks;
import app.coach.ui.PlayerControlsFragment;
import app.coach.ui.PlaybackFragment;
import app.coach.ui.PlaybackViewModel;

import media.PlaybackState;

/**
 * Horizontal rotary-style scrubber that reports its value to a callback.
 */
public class RotaryScrubber extends View {
    public final Context context;
    public final Paint paint;
    public final PointF touchPoint;
    public final PlaybackViewModel viewModel;
    /**
     * reset and each scrub step cast this to PlayerControlsFragment, so it must be set to one
     * before the first touch or those calls throw.
     */
    public PlayerCallbacks valueCallback;
    /**
     * Gets the same begin, move and finish calls as this view, but only for touch events that
     * arrive while playback is running.
     */
    public RotaryScrubber syncedScrubber;
    public float maxValue;                         // 1.0 == 1000ms
    /**
     * When true, drag deltas and the drawing shift are negated, so dragging right increases the
     * value instead of dragging left.
     */
    public boolean reversed = false;
    public float currentValue;                     // Also: 1.0 == 1000ms
    public double fps;
    /**
     * When true, scrubBy wraps past either end to the other end instead of stopping there.
     */
    public boolean loopable;
    /**
     * Smoothed drag speed in pixels per millisecond; finishScrub posts scrollRunnable only when
     * its magnitude exceeds 0.5.
     */
    public float velocity = 0;
    /**
     * Time of the previous scrubBy call. 0 means no move yet in this gesture, so the first delta
     * time is the whole clock value and that move adds almost nothing to the velocity.
     */
    public long lastMoveTime = 0;
    public final Handler handler = new Handler();
    /**
     * finishScrub posts this on handler and reset removes it; finishScrub removes any queued copy
     * before posting, so at most one is waiting.
     */
    public final DispatchTask scrollRunnable = new DispatchTask(12, this);

    public RotaryScrubber(Context context, AttributeSet set) {
        super(context, set);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        this.context = context;
        touchPoint = new PointF();
        touchPoint.set(0, 0);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setShadowLayer(12.0f, 0.0f, 0.0f, Color.BLACK);
        paint.setColor(getResources().getColor(R.color.red));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(8);
        currentValue = 0;
        maxValue = 1f;
        this.fps = 24;
        // The context is cast to PlayerActivity, so inflating this view with any other context
        // throws ClassCastException. The view model comes from that activity's store, so it is
        // shared with other views that ask the same activity for it.
        ViewModelProvider resolver = new ViewModelProvider((PlayerActivity) context);
        viewModel = (PlaybackViewModel) resolver.get(PlaybackViewModel.class);
    }

    /**
     * Drops any queued scrollRunnable and sends the current value again with the false flag.
     * Zeroing the velocity means a finishScrub with no moves in between cannot start new motion
     * from an old speed.
     */
    public final void reset() {
        handler.removeCallbacks(scrollRunnable);
        ((PlayerControlsFragment) valueCallback).scrubTo(currentValue, false);
        velocity = 0;
    }

    /**
     * The start offset is taken from the player's position, and the view model's tool value is
     * cleared, only when both the parent fragment and its player exist. The touch point is stored
     * in every case, so the first scrubBy measures from here.
     */
    public final void beginScrub(float touchX, float touchY) {
        PlayerControlsFragment controls = (PlayerControlsFragment) valueCallback;
        PlaybackFragment playback = (PlaybackFragment) controls.mParentFragment;
        if (playback != null) {
            PlaybackState player = playback.player;
            if (player != null) {
                controls.startOffsetMs = player.getPosition();
                controls.viewModel.tool.setValue(null);
            }
        }
        touchPoint.set(touchX, touchY);
    }
    public final void finishScrub(float touchX, float touchY) {
        float dx = touchPoint.x - touchX;
        // One full view width of drag moves the value by 1.0, which is 1000 ms, and dragging left
        // (dx > 0) increases it, or decreases it when reversed, as in scrubBy. Unlike scrubBy,
        // this final step is clamped and never wrapped.
        currentValue += ((reversed ? -dx : dx) / getWidth());
        if (currentValue > maxValue) {
            currentValue = maxValue;
        }
        if (currentValue < 0) {
            currentValue = 0;
        }
        touchPoint.set(touchX, touchY);
        ((PlayerControlsFragment) valueCallback).scrubTo(currentValue, false);
        if (viewModel.isPlaying()) {
            viewModel.setPosition(0);
        }
        // A quick release starts scrollRunnable: with no earlier speed, a last move of 60 px in 40
        // ms gives 0.7 × 1.5 = 1.05, which is above 0.5.
        if (Math.abs(velocity) > 0.5f) {
            handler.removeCallbacks(scrollRunnable);
            handler.post(scrollRunnable);
        }
        // Marks the gesture as over, so the first move of the next gesture adds almost nothing to
        // the velocity.
        lastMoveTime = 0;
    }
    /**
     * Adds one move's drag to currentValue and sends it with the true flag. With a 1000 px wide
     * view, a 50 px drag to the left adds 0.05, which is 50 ms.
     */
    public final void scrubBy(float touchX, float touchY) {
        float dx = touchPoint.x - touchX;
        long moveTime = System.currentTimeMillis();
        long deltaTime = moveTime - lastMoveTime;
        if (deltaTime > 0) {
            // Blends 30% of the old velocity with 70% of the new sample: an old 1.0 and 30 px in
            // 15 ms give 0.3 + 1.4 = 1.7. Two moves in the same millisecond skip the update, which
            // avoids an infinite sample from dividing by zero.
            velocity = ((velocity * .3f) + (dx / deltaTime * 0.7f));
        }
        if (reversed) {
            currentValue += (-dx / getWidth());
            velocity *= -1;
        }
        else {
            currentValue += (dx / getWidth());
        }
        // With loopable set, passing the maximum jumps straight to 0 and going below 0 jumps to
        // maxValue, so any overshoot is dropped. Otherwise the value is clamped to 0..maxValue.
        if (currentValue > maxValue) {
            if (loopable) {
                currentValue = 0f;
            }
            else {
            currentValue = maxValue;
            }
        }
        if (currentValue < 0) {
            if (loopable) {
                currentValue = maxValue;
            }
            else {
                currentValue = 0f;
            }
        }
        // Both the touch point and the time move forward, so the next call measures only the new
        // segment.
        touchPoint.set(touchX, touchY);
        lastMoveTime = moveTime;
        ((PlayerControlsFragment) valueCallback).scrubTo(currentValue, true);
    }

    /**
     * Returns the video frame rate
     */
    public double getFps() {
        return fps;
    }

    /**
     * Draws 24 tick lines, alternating full-height and shorter ones, shifted by the current value.
     * @param canvas The drawing canvas
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clears the canvas first, because all ticks are drawn at new positions each frame.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        int ticks = 24;
        // The spacing is a twentieth of the width, and units, a tenth of the width, is two
        // spacings, which is one long and short pair.
        float stepping = getWidth() / 20f; // Scrub line spacing
        float units = getWidth() * 0.1f;
        float shift = reversed ? currentValue * getWidth() : -currentValue * getWidth();
        // Taking the shift modulo one pair keeps the long and short pattern in step while limiting
        // the offset, and Java's % keeps the sign. For example, width 1000 and value 0.25 give
        // shift -250, then -50, then -150 after the next line, so the ticks run from x = -150 to
        // 1000. Reversed, 250 becomes 50 and then -50.
        shift = shift != 0f ? shift % units : shift;
        // start one unit to the left
        shift = -units + shift;
        for (int tick = 0; tick < ticks; tick++) {
            float remainder = tick % 2;
            float tickHeight;
            float top, bottom;
            // Even ticks span the full height at stroke width 2. Odd ticks are 75% high and
            // centred at width 1, so in a 40 px tall view they run from y = 5 to 35.
            if (remainder == 0) {
                paint.setStrokeWidth(2);
                tickHeight = getHeight();
                top = 0;
                bottom = tickHeight;
            }
            else {
                paint.setStrokeWidth(1);
                tickHeight = getHeight() * 0.75f;
                top = (getHeight() - tickHeight) / 2;
                bottom = top + tickHeight;
            }
            Path stroke = new Path();
            float start = ((stepping * tick) + shift);
            stroke.moveTo(start, top);
            stroke.lineTo(start, bottom);
            canvas.drawPath(stroke, paint);
        }
    }

    /**
     * @param event The MotionEvent
     * @return Should always return true
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Computed once per event, so the synced scrubber follows only events that arrive while
        // the shared view model reports playback.
        boolean mirrorToSynced = viewModel.isPlaying() && syncedScrubber != null;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The direction setting is read again at each touch-down, and the synced scrubber
                // is given this view's direction so both move the same way.
                setIsReversedRotary(context.getSharedPreferences("app_settings",
                        Context.MODE_PRIVATE).getBoolean("reverse_rotary_scrub_key", false));
                if (mirrorToSynced) {
                    syncedScrubber.setIsReversedRotary(reversed);
                    syncedScrubber.beginScrub(x, y);
                    syncedScrubber.invalidate();
                }
                beginScrub(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mirrorToSynced) {
                    syncedScrubber.scrubBy(x, y);
                    syncedScrubber.invalidate();
                }
                scrubBy(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (mirrorToSynced) {
                    syncedScrubber.finishScrub(x, y);
                    syncedScrubber.invalidate();
                }
                finishScrub(x, y);
                invalidate();
                break;
            default:
                break;
        }
        // Returning true on ACTION_DOWN as well keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * The callback used to pass the current value back to PlayerControlsFragment
     */
    public void setUpdateValueCallback(PlayerCallbacks callback) {
        this.valueCallback = callback;
    }

    /**
     * The paired scrubber that follows this one's touches while playing.
     */
    public void setSyncedScrubber(RotaryScrubber syncView) {
        syncedScrubber = syncView;
    }

    /**
     * The scrubber's max value.
     * @param maxMs The maximum in ms
     */
    public void setMaxValue(float maxMs) {
        // Milliseconds become the view's units, so 90000 ms gives a maximum of 90.0.
        this.maxValue = maxMs / 1000;
    }

    /**
     * The scrubber's current value.
     * @param msOffset The current position in ms
     */
    public void setCurrentValue(float msOffset) {
        // Converted the same way as the maximum, so 1500 ms becomes 1.5.
        this.currentValue = msOffset / 1000;
    }

    /**
     * @param fps The video frame rate
     */
    public void setFps(double fps) {
        this.fps = fps;
    }

    /**
     * @param reversed true if scrubs should move in the opposite direction.
     */
    public void setIsReversedRotary(boolean reversed) {
        this.reversed = reversed;
    }

    public void setLoopable(boolean loop) {
        loopable = loop;
    }
}
