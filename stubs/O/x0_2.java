// Stand-in for the compat window insets.
package O;

public class x0_2 {
    public final v0_2 a;
    public final int top;

    public x0_2(v0_2 impl, int top) {
        this.a = impl;
        this.top = top;
    }

    /** The top system inset. */
    public int d() {
        return top;
    }
}
