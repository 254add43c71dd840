// Stands in for the image loader's least-recently-used cache bounded by the summed size of its items.
package lru;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class CacheStore {
    public final LinkedHashMap<Object, Object> entries = new LinkedHashMap<>(100, 0.75f, true);
    public final long maxSize;
    public long currentSize;

    public CacheStore(long maxSize) {
        this.maxSize = maxSize;
    }

    /** Size of one item; 1 unless overridden. */
    public int getSize(Object item) {
        return 1;
    }

    public void onItemEvicted(Object key, Object item) {
    }

    public synchronized Object get(Object key) {
        return entries.get(key);
    }

    public synchronized Object put(Object key, Object item) {
        int size = getSize(item);
        if (size >= maxSize) {
            onItemEvicted(key, item);
            return null;
        }
        Object old = entries.put(key, item);
        currentSize += size;
        if (old != null) {
            currentSize -= getSize(old);
            // Compares by identity; the library compares with equals, so it does not report an
            // equal replacement as evicted.
            if (old != item) {
                onItemEvicted(key, old);
            }
        }
        Iterator<Map.Entry<Object, Object>> it = entries.entrySet().iterator();
        while (currentSize > maxSize && it.hasNext()) {
            Map.Entry<Object, Object> eldest = it.next();
            it.remove();
            currentSize -= getSize(eldest.getValue());
            onItemEvicted(eldest.getKey(), eldest.getValue());
        }
        return old;
    }
}
