/*
 * Holds the player screen it belongs to; state is a static constant 0 that every instance shares.
 */
package app.player;

import com.sytetor.coachview.PlayerActivity;

/**
 * Listener of the player screen's controls; state is its initial value and host the screen.
 */
public final class PlayerControlListener {
    public static final int state = 0;
    public final PlayerActivity host;

    public PlayerControlListener(PlayerActivity host) {
        this.host = host;
    }
}
