// Stands in for AndroidX FragmentManager (short name H_2); every manager is one of these, the work is in FragmentManager.
package androidx.fragment.app;

public class H_2 extends FragmentManager {
    H_2(t_2 host, q_2 parent) {
        super(host, parent);
    }
}
