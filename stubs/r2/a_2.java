// Stand-in for a weak reference of the image loader's active resources.
package r2;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class a_2 extends WeakReference<Object> {
    public a_2(Object referent, ReferenceQueue<Object> queue) {
        super(referent, queue);
    }
}
