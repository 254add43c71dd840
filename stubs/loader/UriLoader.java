// Stands in for the image loader's local Uri loader built from a fetcher factory; app.loader2.A_2 does the work.
package loader;

import app.loader2.A_2;

public final class UriLoader extends A_2 {
    public UriLoader(FetcherFactory factory) {
        super(factory::buildFetcher);
    }
}
