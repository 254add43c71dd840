// Stand-in for the measurement SDK's upload scheduler.
package app.core;

public class U_2 {
    public final s1_2 env;

    public U_2(s1_2 env) {
        this.env = env;
    }
}
