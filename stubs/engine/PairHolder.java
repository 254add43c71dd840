// Stands in for the image loader's pair of the screen dimensions and a pool.
package engine;

public final class PairHolder {
    public final Object dimensions;
    public final Object pool;

    public PairHolder(Object dimensions, Object pool) {
        this.dimensions = dimensions;
        this.pool = pool;
    }
}
