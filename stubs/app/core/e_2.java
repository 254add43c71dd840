// Stand-in for the measurement SDK's search state.
package app.core;

public class e_2 {
    public a0 d;
}
