// Stands in for the barcode library's bit matrix.
package matrix;

public final class BitGrid {
    public final int width;
    public final int height;
    public final boolean[] bits;

    /**
     * Unlike the library, zero sizes are accepted.
     */
    public BitGrid(int width, int height) {
        this.width = width;
        this.height = height;
        this.bits = new boolean[width * height];
    }

    public boolean get(int x, int y) {
        return bits[y * width + x];
    }

    public void set(int x, int y) {
        bits[y * width + x] = true;
    }
}
