// Stand-in for the image loader's array map of options.
package maps;

import java.util.ArrayList;
import java.util.Objects;

public class KeyedArrayMap {
    public final ArrayList keys = new ArrayList();
    public final ArrayList values = new ArrayList();
    public int count;

    public void put(Object key, Object value) {
        int index = keys.indexOf(key);
        if (index >= 0) {
            values.set(index, value);
            return;
        }
        keys.add(key);
        values.add(value);
        count++;
    }

    public boolean containsKey(Object key) {
        return keys.contains(key);
    }

    public Object getOrDefault(Object key, Object fallback) {
        int index = keys.indexOf(key);
        return index >= 0 ? values.get(index) : fallback;
    }

    public Object keyAt(int index) {
        return keys.get(index);
    }

    public Object valueAt(int index) {
        return values.get(index);
    }

    @Override
    public boolean equals(Object other) {
        // Pairs put in another order are unequal here, unlike androidx SimpleArrayMap, which
        // compares entries as a map.
        return other instanceof KeyedArrayMap && keys.equals(((KeyedArrayMap) other).keys)
                && values.equals(((KeyedArrayMap) other).values);
    }

    @Override
    public int hashCode() {
        return Objects.hash(keys, values);
    }
}
