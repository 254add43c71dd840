// Stands in for the image loader's pool of byte arrays reused between decodes.
package pool;

import java.util.ArrayDeque;

public final class ArrayPool {
    public final ArrayDeque<byte[]> arrays = new ArrayDeque<>();

    /** An array of at least size bytes, from the pool when one fits. */
    public synchronized Object get(int size, Class arrayClass) {
        for (byte[] array : arrays) {
            if (array.length >= size) {
                arrays.remove(array);
                return array;
            }
        }
        return new byte[size];
    }

    /**
     * Keeps every array with no size limit; Glide's pool evicts past its maximum size.
     */
    public synchronized void put(byte[] array) {
        arrays.push(array);
    }
}
