/*
 * Declares a callback that maps a Uri to its DataFetcher.
 */
package app.loader2;

import android.net.Uri;

import fetcher.DataFetcher;

public interface UriResolver {

    DataFetcher fetch(Uri uri);
}
