// Stand-in for the view drag helper.
package Y;

public class d_2 {
    /** Continues settling; true while the view still moves. */
    public boolean f() {
        return false;
    }
}
