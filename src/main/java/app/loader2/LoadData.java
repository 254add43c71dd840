/*
 * A fixed pair set once at construction; neither the key nor the fetcher is checked, so either may
 * be null.
 */
package app.loader2;

import fetcher.DataFetcher;

/**
 * What a model loader returns: the key the data is cached under and the fetcher that opens it.
 */
public final class LoadData {
    public final Object sourceKey;
    public final DataFetcher fetcher;

    public LoadData(Object sourceKey, DataFetcher fetcher) {
        this.sourceKey = sourceKey;
        this.fetcher = fetcher;
    }
}
