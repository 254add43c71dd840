// Stand-in for the billing client's pending call.
package j2;

public class z_2 {
    public final Recorder b = new Recorder();
    public j_2 result;

    public void a(j_2 result) {
        this.result = result;
    }

    /** Records the call's outcome. */
    public static final class Recorder {
        public int state;
        public int lastCode;

        public void p(int state) {
            this.state = state;
        }

        public void B(int code, int kind, j_2 result) {
            this.lastCode = code;
        }
    }
}
