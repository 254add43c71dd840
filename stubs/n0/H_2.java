// Stands in for the player's playback parameters: speed (a) and pitch (b).
package n0;

public final class H_2 {
    public static final H_2 DEFAULT = new H_2(1f, 1f);

    public final float a;
    public final float b;

    public H_2(float speed, float pitch) {
        this.a = speed;
        this.b = pitch;
    }
}
