// Stands in for a player component holding its owner (b).
package u0;

public final class G_2 {
    public final Object b;

    public G_2(Object owner) {
        this.b = owner;
    }
}
