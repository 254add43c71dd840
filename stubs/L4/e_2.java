// Stand-in for the bottom sheet's settle runnable state.
package L4;

public class e_2 {
    public boolean c;
    public Object e;
    public int b;

    /** Sets the sheet's state. */
    public void a(int state) {
        this.b = state;
    }
}
