// Stands in for the image loader's local Uri fetcher factory.
package loader;

import android.net.Uri;

import fetcher.DataFetcher;

public interface FetcherFactory {
    /** Opens the Uri's data. */
    DataFetcher buildFetcher(Uri uri);
}
