// Stand-in for the image loader's data fetcher under the name the content-URI factory uses; fetcher.Fetcher holds it.
package fetch;

public interface Fetcher extends fetcher.Fetcher {
}
