// Stands in for the image loader's data fetcher: it opens the data of one model.
package fetcher;

import java.io.IOException;

public interface DataFetcher {
    /** Opens the data: a stream or a file descriptor, per fetcher. */
    Object loadData() throws IOException;

    /** Closes what loadData opened. */
    void cleanup();
}
