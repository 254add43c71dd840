// Stands in for AndroidX's activity-result contracts (short name D_2); the work is in ResultContract.
package androidx.fragment.app;

public class D_2 extends ResultContract {
    public D_2(int kind) {
        super(kind);
    }
}
