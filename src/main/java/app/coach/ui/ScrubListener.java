/*
 * Turns scrubber drags on the player controls into playback changes. A drag start closes popup
 * menus, clears the selected tool, records the start position and cancels the controls timeout.
 * Each move either sets an offset from that start or passes the absolute position to the player.
 * Stop clears the scrubbing flag. The fragment's parent must be a PlaybackFragment and its context
 * a PlayerActivity, since both are cast without checks.
 */
package app.coach.ui;

import app.coachview.TutorialManager;
import app.resources.OnScrubListener;

import com.sytetor.coachview.PlayerActivity;


public final class ScrubListener implements OnScrubListener {
    // A listener to handle scrubber events
    public final PlayerControlsFragment owner;
    public final TutorialManager tutorialManager;

    public ScrubListener(PlayerControlsFragment playerControlsFragment, TutorialManager tutorialManager) {
        this.owner = playerControlsFragment;
        this.tutorialManager = tutorialManager;
    }

    @Override
    public final void onScrubStart(long position) {
        // Set the value
        PlayerControlsFragment controlsFragment = this.owner;
        controlsFragment.scrubber.setCurrentValue(position);
        // Open popup menus in every playback fragment are closed, so none stays over the video
        // during a drag.
        for (PlaybackFragment fragment : ((PlayerActivity) controlsFragment.getContext()).fragments) {
            if (fragment.getPopupMenu() != null) {
                fragment.getPopupMenu().dismiss();
            }
        }
        controlsFragment.scrubbing = true;
        u0.A_2 player = ((PlaybackFragment) controlsFragment.mParentFragment).player;
        // startOffsetMs anchors relative positions: while the model reports playing, later
        // positions are applied as the difference from it. Example: a start at 4000 and a move to
        // 6500 set position 2500.
        controlsFragment.startOffsetMs = position;
        controlsFragment.viewModel.tool.setValue(null);
        // The player may be null, in which case the call before the drag is skipped.
        if (player != null) {
            player.f0(u0.e0_2.d);
        }
        ((PlaybackFragment) controlsFragment.mParentFragment).cancelControlsTimeout();
        androidx.fragment.app.FragmentManager fragmentManager = ((PlayerActivity) controlsFragment.getContext()).getSupportFragmentManager();
        TutorialType tutorialType = TutorialType.ScrubVideo;
        this.tutorialManager.markTutorialShown(fragmentManager, tutorialType);
    }

    @Override
    public final void onScrubStop(long position, boolean canceled) {
        PlayerControlsFragment controlsFragment = this.owner;
        u0.A_2 player = ((PlaybackFragment) controlsFragment.mParentFragment).player;
        if (player != null) {
            player.f0(u0.e0_2.c);
            if (controlsFragment.viewModel.isPlaying()) {
                // While playing, the model gets the offset from the drag start rather than an
                // absolute position, and s is not called.
                long offset = position - controlsFragment.startOffsetMs;
                controlsFragment.viewModel.setPosition(offset);
                controlsFragment.scrubbing = false;
                return;
            }
            // When not playing, the absolute position goes to s with 5 instead.
            player.s(5, position);
        }
        // scrubbing is cleared on every path, including a null player; the canceled flag is not
        // consulted.
        controlsFragment.scrubbing = false;
    }

    @Override
    public final void onScrubMove(long position) {
        PlayerControlsFragment controlsFragment = this.owner;
        ((PlaybackFragment) controlsFragment.mParentFragment).startControlsTimeout();

        // Set the value
        controlsFragment.scrubber.setCurrentValue(position);

        S0.d_2 player = ((PlaybackFragment) controlsFragment.mParentFragment).player;
        if (player != null) {
            if (controlsFragment.viewModel.isPlaying()) {
                long offset = position - controlsFragment.startOffsetMs;
                controlsFragment.viewModel.setPosition(offset);
                return;
            }
            player.s(5, position);
            // The time label follows the drag only on the not-playing path.
            controlsFragment.updateTimeLabel(position);
        }
    }
}
