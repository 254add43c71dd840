// Stands in for the image loader's data fetcher as the asset and Uri factories return it.
package fetcher;

public interface Fetcher extends DataFetcher {
}
