// Stand-in for Guava's ImmutableList: a list that cannot change after it is made.
package collect;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.List;

/**
 * Null elements are kept here, while ImmutableList rejects them.
 */
public final class FixedList<E> extends AbstractList<E> {
    private final List<E> items;

    public FixedList(E[] items) {
        this.items = Arrays.asList(items.clone());
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
