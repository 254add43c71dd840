// Stands in for a timeline period: its uid (b) and window index (c).
package n0;

public final class P_2 {
    public Object b;
    public int c;
}
