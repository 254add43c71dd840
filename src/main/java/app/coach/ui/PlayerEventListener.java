/*
 * Relays player callbacks to a PlaybackFragment: the constructor keeps the fragment, and each
 * override reads or updates that fragment's player, controls and views. The state callback lays
 * out annotation markers on the scrubber and runs a one-time step guarded by finishedPreparing.
 * The playing and loading callbacks refresh the play button and the scrubber, the size callback
 * resizes the player view, and the error callback logs the error and shows a dialog.
 */
package app.coach.ui;

import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import analytics.Analytics;
import core.PairTask;
import app.settings.AppSettings;

import com.sytetor.coachview.R;

import java.util.ArrayList;

import n0.G_2;
import n0.K_2;

public final class PlayerEventListener implements K_2 {
    public final PlaybackFragment fragment;

    public PlayerEventListener(PlaybackFragment f) {
        this.fragment = f;
    }

    @Override
    public void s(int state) {
        PlaybackFragment self = this.fragment;
        // For state 3 the marker layout runs only while isPaused is false, and isPaused is then
        // set to true, so it runs once until something clears the flag. State 4 pauses playback.
        if (state == 3) {
            if (!self.isPaused) {
                PlayerControlsFragment controls = self.scrubberFragment;
                // Layout is skipped when the controls have no context, no annotation views or no
                // view, but isPaused is still set below.
                if (controls.getContext() != null && controls.annotationViews != null && controls.mView != null) {
                    u0.A_2 player = ((PlaybackFragment) controls.mParentFragment).player;
                    controls.scrubber.setMaxValue(player.N());
                    controls.scrubber.setLoopable(AppSettings.isLoopVideo(controls.getContext()));
                    if (!((PlaybackFragment) controls.mParentFragment).isSplitScreen) {
                        // Place each annotation marker along the scrubber at its time position
                        ViewGroup group = (ConstraintLayout) controls.mView.findViewById(2131362639);
                        // With density 2, inset is 24, halfInset 12 and markerWidth 50. A marker
                        // whose position is half of N() on a 524 px track view gets x = 0.5 * 500
                        // - 25 + 12 = 237, which puts the centre of its 50 px width at 262.
                        int inset = (int) (controls.getResources().getDisplayMetrics().density * 12.0F);
                        int trackWidth = controls.mView.findViewById(2131362636).getWidth() - inset;
                        int halfInset = inset / 2;
                        float markerWidth = controls.getResources().getDisplayMetrics().density * 25.0F;
                        // Markers are added only to an empty group, so a repeated callback does
                        // not add them twice.
                        if (group.getChildCount() == 0 && !controls.annotationViews.isEmpty()) {
                            for (AnnotationView marker : (ArrayList<AnnotationView>) controls.annotationViews) {
                                group.addView(marker);
                                marker.setForegroundGravity(Gravity.CENTER);
                                marker.setX((float) marker.getAnnotation().position / player.N() * trackWidth - markerWidth / 2.0F + halfInset);
                            }
                        }
                    }
                }
                self.isPaused = true;
            }
            // finishedPreparing lets the two player.s(5, ...) calls run only on the first state-3
            // callback.
            if (!self.finishedPreparing) {
                self.player.s(5, 1L);
                self.player.s(5, 0L);
                self.finishedPreparing = true;
            }
        } else if (state == 4) {
            self.pausePlayback();
        }

    }

    @Override
    public void F(boolean isPlaying) {
        PlaybackFragment self = this.fragment;
        // The play state is true only when a player exists and its p() returns true.
        if (self.playButton != null) {
            self.playButton.setPlayState(self.player != null && self.player.p());
        }
        // The scrubbing tutorial is requested on every non-playing callback until the
        // has_shown_scrubber_tutorial preference becomes true.
        if (!isPlaying && !PreferenceManager.getDefaultSharedPreferences(self.getContext()).getBoolean("has_shown_scrubber_tutorial", false)) {
            self.viewModel.selection.setValue(TutorialType.ScrubVideo);
        }

        self.scrubberFragment.refreshState();
    }

    @Override
    public void h(boolean isLoading) {
        PlaybackFragment self = this.fragment;

        self.scrubberFragment.refreshState();
    }


    @Override
    public void y(int width, int height) {
        PlaybackFragment self = this.fragment;

        // Size the player view to match the resolution of the video
        if (self.player != null) {
            self.player.o0();
            q0.p_2 size = self.player.t0;

            // An orientation value of 2 gives defaultOrientation 1 and prefix "V"; any other value
            // gives 2 and "H".
            int defaultOrientation = self.getResources().getConfiguration().orientation == 2 ? 1 : 2;
            String startingOrientation = defaultOrientation == 1 ? "V" : "H";

            final x.e_2 playerLayout = (x.e_2) self.playerView.getLayoutParams();
            // When both size fields are 0, the view keeps its size and gets a ratio string such as
            // "V, 16:9". Otherwise width and height are set from the size fields.
            boolean isUnspecifiedSize = size.a == 0 && size.b == 0;
            if (isUnspecifiedSize) {
                // Fall back to a 16:9 ratio when the video size is unknown
                playerLayout.G = String.format("%s, %d:%d", startingOrientation, 16, 9);
            } else {
                playerLayout.width = size.a;
                playerLayout.height = size.b;
            }

            (new Handler()).postDelayed(new PairTask(self, 28, playerLayout), 0);
        }
    }

    @Override
    public void D(G_2 e) {
        // The message starts from the error code and text. Code 4001 replaces it with the
        // cannot_skip_error_message string and picks a different title.
        String errorMessage = "onPlayerErrorCode " + e.a + " error message: " + e.getMessage();
        int titleStringId;
        if (e.a != 4001) {
            titleStringId = 2132017694;
        } else {
            errorMessage = this.fragment.getString(R.string.cannot_skip_error_message);
            titleStringId = 2132017293;
        }
        Log.e("Word Breaker", errorMessage);

        // Analytics
        Analytics.logEvent(this.fragment.getContext(), "error", "playing_video", errorMessage);

        // Show error dialog to let user know a problem occurred with playing the video
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(this.fragment.getContext(), R.style.ErrorDialogTheme);

        // The builder's P fields are set directly: the chosen title, the message, a neutral button
        // wired to DialogActionListener and a dismiss listener, all before show.
        dialogBuilder.P.mTitle = dialogBuilder.P.mContext.getText(titleStringId);
        dialogBuilder.P.mMessage = errorMessage;
        dialogBuilder.P.mNeutralButtonText = dialogBuilder.P.mContext.getText(2132017530);
        dialogBuilder.P.mNeutralButtonListener = new DialogActionListener(2, this);
        dialogBuilder.P.mOnDismissListener = new DismissListener(4, this);
        dialogBuilder.show();
    }
}
