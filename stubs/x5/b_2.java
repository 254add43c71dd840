// Stand-in for the crash reporter's file locations.
package x5;

public class b_2 {
    /** The settings directory. */
    public Object b;
}
