// Stands in for the image loader's local Uri loader built from a fetcher factory; app.loader2.LocalUriLoader does the work.
package loader;

import app.loader2.LocalUriLoader;

public final class UriLoader extends LocalUriLoader {
    public UriLoader(FetcherFactory factory) {
        super(factory::buildFetcher);
    }
}
