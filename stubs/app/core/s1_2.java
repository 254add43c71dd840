// Stand-in for the measurement SDK's upload environment.
package app.core;

public class s1_2 {
    public final y1_2 utils = new y1_2();
    public final N_2 logger = new N_2();
    public Z_2 k;
    public k_2 c;
    public a0 a = new a0();
    public d1_2 i_2;
    public B1_2 f;
    public Q_2 h;
    public n1_2 e;
    public U_2 d;
    /** Components registered and initialized. */
    public Integer r = 0;
    public Integer s = 0;
    public boolean m;
    public boolean started;

    public y1_2 c() {
        return utils;
    }

    public e_2 T() {
        return new e_2();
    }

    public N_2 a() {
        return logger;
    }

    /** Checks the clock is available. */
    public void b() {
    }

    public static void u(k_2 store) {
        if (store == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public void H() {
        started = true;
    }
}
