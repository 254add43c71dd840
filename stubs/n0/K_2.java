// Stands in for the player's event listener; every callback defaults to doing nothing.
package n0;

public interface K_2 {
    /** Playback state changed: 1 idle, 2 buffering, 3 ready, 4 ended. */
    default void s(int state) {
    }

    /** Whether playback is running changed. */
    default void F(boolean isPlaying) {
    }

    default void h(boolean isLoading) {
    }

    /** Surface size changed. */
    default void y(int width, int height) {
    }

    /** An error stopped playback. */
    default void D(G_2 error) {
    }

    default void t(Z_2 tracks) {
    }

    default void A(d0_2 videoSize) {
    }

    default void x(p0.c_2 cues) {
    }

    /** Play-when-ready changed, with its reason. */
    default void o(int reason, boolean playWhenReady) {
    }

    /** The position jumped (seek, loop). */
    default void n(int reason, L_2 oldPosition, L_2 newPosition) {
    }

    default void i() {
    }

    /** Skip-silence setting changed. */
    default void c(boolean skipSilenceEnabled) {
    }
}
