// Stands in for a video size; d is the unknown size.
package n0;

public final class d0_2 {
    public static final d0_2 d = new d0_2(0, 0);

    public final int a;
    public final int b;

    public d0_2(int width, int height) {
        this.a = width;
        this.b = height;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof d0_2 && ((d0_2) o).a == a && ((d0_2) o).b == b;
    }

    @Override
    public int hashCode() {
        return 31 * a + b;
    }
}
