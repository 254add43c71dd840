// Stand-in for the measurement SDK's lifecycle monitor.
package app.core;

public class Z_2 {
    public final s1_2 env;

    public Z_2(s1_2 env) {
        this.env = env;
    }
}
