// Stands in for AndroidX Observer (short name C_2): receives a LiveData's values.
package androidx.lifecycle;

public interface C_2 {
    /** onChanged. */
    void t(Object value);
}
