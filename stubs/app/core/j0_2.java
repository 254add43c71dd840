// Stand-in for the measurement SDK's background job.
package app.core;

public class j0_2 implements Runnable {
    public final int kind;
    public Object b;

    public j0_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
