// Stand-in for the analytics SDK's deferred fragment job.
package j3;

public class g_2 {
    public boolean done;

    public void d0() {
        done = true;
    }
}
