/*
 * Relays events to a ZoomablePlayerView. The n0.K_2 callbacks update its tracks, aspect ratio,
 * buffering, controls, cues and cover view. Layout changes refresh the TextureView, and clicks
 * show the controls. A reused n0.P_2 and the remembered periodUid let t skip track updates when
 * the window has not changed.
 */
package app.coach.ui;

import android.view.TextureView;
import android.view.View;

import com.sytetor.coachview.ZoomablePlayerView;

public final class PlayerViewListener implements n0.K_2, View.OnLayoutChangeListener, View.OnClickListener, w1.m_2, w1.f_2 {
    public final ZoomablePlayerView playerView;
    public final n0.P_2 period;
    public Object periodUid;

    public PlayerViewListener(ZoomablePlayerView playerView) {
        this.playerView = playerView;
        period = new n0.P_2();
    }

    @Override
    public final void t(n0.Z_2 tracks) {
        n0.M_2 player = playerView.player;
        S0.d_2 p = (S0.d_2) player;
        n0.S_2 timeline;
        if (p.i(17)) {
            timeline = ((u0.A_2) player).K();
        } else {
            timeline = n0.S_2.a;
        }
        // An empty timeline clears periodUid. When i(30) is false or L().a is empty, a remembered
        // uid whose period still maps to window G() returns early without updateTracks. A uid that
        // no longer matches, or is missing from the timeline, is cleared.
        if (timeline.p()) {
            periodUid = null;
        } else if (!p.i(30) || ((u0.A_2) player).L().a.isEmpty()) {
            if (periodUid != null) {
                int periodIndex = timeline.b(periodUid);
                if (periodIndex != -1) {
                    int currentWindowIndex =
                            timeline.f(periodIndex, period, false).c;
                    int playerWindowIndex = ((u0.A_2) player).G();
                    if (playerWindowIndex == currentWindowIndex) {
                        // The index didn't change, we can keep the current period UID.
                        return;
                    }
                }
                periodUid = null;
            }
        } else {
            // Otherwise the uid .b of period H(), fetched with the flag true, is remembered for
            // later calls.
            Object playerPeriodUid =
                    timeline.f(((u0.A_2) player).H(), period, true).b;
            periodUid = playerPeriodUid;
        }
        playerView.updateTracks(false);
    }

    @Override
    public final void A(n0.d0_2 videoSize) {
        // Ignored when the size equals n0.d0_2.d or when P() is 1.
        if (!videoSize.equals(n0.d0_2.d)) {
            n0.M_2 player = playerView.player;
            if (player != null && ((u0.A_2) player).P() != 1) {
                playerView.updateAspectRatio();
            }
        }
    }

    @Override
    public final void e() {
    }

    @Override
    public final void d() {
    }

    @Override
    public final void x(p0.c_2 cues) {
        if (playerView.subtitleView != null) {
            playerView.subtitleView.setCues(cues.a);
        }
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The view must be a TextureView, or the cast throws.
        TextureView textureView = (TextureView) view;
        ZoomablePlayerView.updateTextureView(textureView);
    }

    @Override
    public final void onClick(View view) {
        // Clicks do nothing unless the controller is enabled and a player is attached.
        if (!(playerView.isControllerEnabled() && playerView.player != null)) {
            return;
        }
        playerView.showControls();
    }

    @Override
    public final void s(int playbackState) {
        playerView.updateBuffering();
        playerView.updatePlaybackState();
        // The controls are shown unless playback is active and hideControlsWhenPlaying is set; o
        // uses the same rule.
        if (!playerView.isPlaybackActive()
                || !playerView.hideControlsWhenPlaying) {
            playerView.showControls();
        }
    }

    @Override
    public final void o(int reason, boolean playWhenReady) {
        playerView.updateBuffering();
        if (!playerView.isPlaybackActive()
                || !playerView.hideControlsWhenPlaying) {
            playerView.showControls();
        }
    }

    @Override
    public final void n(int reason, n0.L_2 oldPosition, n0.L_2 newPosition) {
        // The result is discarded.
        playerView.isPlaybackActive();
    }

    @Override
    public final void i() {
        // Guarded because coverView may be null.
        if (playerView.coverView != null) {
            playerView.coverView.setVisibility(View.INVISIBLE);
        }
    }
}
