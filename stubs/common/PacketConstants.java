// Stands in for the player library's constants and searches: the pack start code, and the floor search of sorted times.
package common;

public final class PacketConstants {
    /** The MPEG program stream pack start code 00 00 01 BA. */
    public static final byte[] bytes = {0, 0, 1, (byte) 0xBA};

    /** Index of the first time above value, or at or above it when inclusive; the length when none is. */
    public static int search(long[] array, long value, boolean inclusive) {
        int low = 0;
        int high = array.length;
        while (low < high) {
            int mid = (low + high) >>> 1;
            if (array[mid] < value || (!inclusive && array[mid] == value)) {
                low = mid + 1;
            } else {
                high = mid;
            }
        }
        return low;
    }
}
