/*
 * A Runnable that calls refreshState on its target, which must be a PlayerControlsFragment; kind
 * is stored, but run does not check it.
 */
package app.tasks;

import app.coach.ui.PlayerControlsFragment;

/**
 * A posted step; kind 18 refreshes the player controls' state, which posts the step again while
 * playback runs.
 */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public IndexedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ((PlayerControlsFragment) this.target).refreshState();
    }
}
