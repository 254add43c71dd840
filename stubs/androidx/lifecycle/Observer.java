// Stands in for AndroidX Observer under its readable name; LiveData hands values to it through C_2.t.
package androidx.lifecycle;

public interface Observer extends C_2 {
    void onChanged(Object value);

    @Override
    default void t(Object value) {
        onChanged(value);
    }
}
