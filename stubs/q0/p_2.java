// Stands in for a width (a) by height (b) size.
package q0;

public final class p_2 {
    public final int a;
    public final int b;

    public p_2(int width, int height) {
        this.a = width;
        this.b = height;
    }
}
