// Stands in for the player's audio attributes.
package n0;

public final class d_2 {
    public static final d_2 a = new d_2();
}
