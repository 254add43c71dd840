// Stands in for an AndroidX view-model factory picked by kind (short name J_2); the providers build view models themselves.
package androidx.fragment.app;

public class J_2 {
    public final int kind;

    public J_2(int kind) {
        this.kind = kind;
    }
}
