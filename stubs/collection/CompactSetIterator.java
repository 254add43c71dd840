// Stand-in for AndroidX's ArraySet iterator, walking a snapshot of the set.
package collection;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * remove throws here, while ArraySet's own iterator removes from the set.
 */
public final class CompactSetIterator implements Iterator {
    private final Iterator items;

    public CompactSetIterator(Iterable set) {
        ArrayList snapshot = new ArrayList();
        for (Object item : set) {
            snapshot.add(item);
        }
        this.items = snapshot.iterator();
    }

    @Override
    public boolean hasNext() {
        return items.hasNext();
    }

    @Override
    public Object next() {
        return items.next();
    }
}
