// Stands in for the image loader's local Uri fetcher factory.
package loader;

import android.net.Uri;

public interface FetcherFactory {
    /** Opens the Uri's data; the result is a fetcher.DataFetcher. */
    Object buildFetcher(Uri uri);
}
