// Stands in for a player component holding the player (a).
package u0;

public final class x_2 {
    public final A_2 a;

    public x_2(A_2 player) {
        this.a = player;
    }
}
