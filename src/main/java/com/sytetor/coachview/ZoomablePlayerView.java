/*
 * Frame layout hosting a ZoomableView as its video surface and a PlayerViewListener that hears the
 * player's events and the surface's layout changes. setPlayer moves that listener from the old
 * player to the new one. It then refreshes buffering, keep-screen-on and the aspect ratio from the
 * new player's state.
 */
package com.sytetor.coachview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

import app.coach.ui.PlayerViewListener;

import ui.ZoomableView;

/**
 * Player view of a playback fragment: a zoomable video surface (zoomView) with the player's events
 * handled by PlayerViewListener. It has no built-in controller; the fragment's own controls do that
 * work, so isControllerEnabled is false.
 */
public class ZoomablePlayerView extends FrameLayout {
    public static final int INITIAL_STATE = 0;

    /**
     * Declared as n0.M_2, but every use casts it to u0.A_2.
     */
    public n0.M_2 player;
    public final ZoomableView zoomView;
    public final PlayerViewListener listener;
    public View coverView;
    public SubtitleView subtitleView;
    public boolean useController = false;
    public boolean hideControlsWhenPlaying = true;
    public boolean buffering = false;
    /** Width over height of the playing video, 0 while unknown. */
    public float videoAspectRatio = 0f;

    public ZoomablePlayerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        listener = new PlayerViewListener(this);
        zoomView = new ZoomableView(context);
        addView(zoomView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The same listener also hears the surface's layout changes.
        zoomView.addOnLayoutChangeListener(listener);
    }

    /** The overlay handler of the fragment: shows the seek buttons and toggles playback on taps. */
    public void setZoomEventListener(Object handler) {
        zoomView.codelessModule = handler;
    }

    public void setPlayer(u0.A_2 newPlayer) {
        // Setting the same player again does nothing, so its listener is never added twice.
        if (player == newPlayer) {
            return;
        }
        // Detaches the listener from the old player so it stops updating this view.
        if (player != null) {
            ((u0.A_2) player).m.b(listener);
        }
        player = newPlayer;
        if (newPlayer != null) {
            newPlayer.m.a(listener);
        }
        // These also run when the player is set to null: buffering clears, the screen may turn
        // off, and the aspect ratio resets to 0.
        updateBuffering();
        updatePlaybackState();
        updateAspectRatio();
    }

    public boolean isControllerEnabled() {
        return useController;
    }

    /** Playing, or about to: neither idle (1) nor ended (4), and play when ready set. */
    public boolean isPlaybackActive() {
        if (player == null) {
            return false;
        }
        u0.A_2 p = (u0.A_2) player;
        int state = p.P();
        // Example: buffering state 2 with play when ready set counts as active.
        return state != 1 && state != 4 && p.O();
    }

    public void showControls() {
        // Without a built-in controller there is nothing to show; the controls fragment has its own.
        if (!isControllerEnabled()) {
            return;
        }
        setKeepScreenOn(true);
    }

    public void updateAspectRatio() {
        float ratio = 0f;
        if (player != null) {
            q0.p_2 size = ((u0.A_2) player).t0;
            // Example: a of 1920 and b of 1080 give about 1.78; b of 0 gives 0 instead of dividing
            // by zero.
            ratio = size.b == 0 ? 0f : size.a / (float) size.b;
        }
        // Layout is requested only when the ratio actually changes.
        if (ratio != videoAspectRatio) {
            videoAspectRatio = ratio;
            requestLayout();
        }
    }

    /** Buffering is state 2 while playback is wanted. */
    public void updateBuffering() {
        buffering = player != null && ((u0.A_2) player).P() == 2 && ((u0.A_2) player).O();
    }

    /** The screen stays on while the video plays. */
    public void updatePlaybackState() {
        setKeepScreenOn(isPlaybackActive());
    }

    /** The cover shows again when the tracks are reset, until the first frame hides it. */
    public void updateTracks(boolean reset) {
        // A false reset leaves the cover as it is.
        if (reset && coverView != null) {
            coverView.setVisibility(View.VISIBLE);
        }
    }

    /** Re-applies a zoomable surface's pan and zoom after its size changed. */
    public static void updateTextureView(TextureView textureView) {
        if (textureView instanceof ZoomableView) {
            // Plain TextureViews are left untouched; only a ZoomableView carries a matrix to
            // restore.
            textureView.setTransform(((ZoomableView) textureView).matrix);
        }
    }

    /** Shows the text of the current cues. */
    public static final class SubtitleView extends TextView {
        public SubtitleView(Context context) {
            super(context);
        }

        public void setCues(List cues) {
            StringBuilder text = new StringBuilder();
            for (Object cue : cues) {
                // Cues are joined with newlines, with none before the first; an empty list clears
                // the text.
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(cue);
            }
            setText(text);
        }
    }
}
