// Stand-in for the measurement SDK's clock.
package V3;

public class a_2 {
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
