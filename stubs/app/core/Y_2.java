// Stand-in for the measurement SDK's stored long preference.
package app.core;

public class Y_2 {
    public long value;

    public long g() {
        return value;
    }

    public void h(long newValue) {
        value = newValue;
    }
}
