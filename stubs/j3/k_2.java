// Stand-in for the image loader's reference-queue callback.
package j3;

import java.lang.ref.ReferenceQueue;

public class k_2 {
    public final Object b = new ReferenceQueue();

    /** Handles one collected reference. */
    public void i(r2.a_2 reference) {
    }
}
