// Stands in for the image loader's key hasher: it hands out its digest buffer.
package hashing;

public interface HashProvider {
    DigestAccumulator getAccumulator();
}
