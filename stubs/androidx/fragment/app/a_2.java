// Stands in for AndroidX BackStackRecord (short name a_2); the work is in BackStackRecord.
package androidx.fragment.app;

public class a_2 extends BackStackRecord {
    public a_2(FragmentManager manager) {
        super(manager);
    }
}
