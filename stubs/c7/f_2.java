// Stand-in for a suspended call's continuation.
package c7;

public class f_2 {
    public Object result;
    public boolean cancelled;

    /** Resumes with a value. */
    public void f(Object value) {
        result = value;
    }

    /** Cancels with an optional cause. */
    public void q(Throwable cause) {
        cancelled = true;
        result = cause;
    }
}
