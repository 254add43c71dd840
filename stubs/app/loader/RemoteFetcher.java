// Stands in for the image loader's HTTP fetcher: it opens the address as a stream, with the given timeout.
package app.loader;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import app.loader2.UrlModel;

public final class RemoteFetcher extends fetcher.Closer {
    public final UrlModel url;
    public final int timeoutMs;
    public HttpURLConnection connection;

    public RemoteFetcher(UrlModel url, int timeoutMs) {
        this.url = url;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public Closeable open() throws IOException {
        connection = (HttpURLConnection) url.toURL().openConnection();
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
        int status = connection.getResponseCode();
        if (status / 100 != 2) {
            // Any non-2xx status gives a plain IOException here. The real fetcher throws an
            // HttpException carrying the status, and follows redirects itself.
            throw new IOException("Http request failed: " + status);
        }
        InputStream stream = connection.getInputStream();
        return stream;
    }

    @Override
    public void cleanup() {
        super.cleanup();
        if (connection != null) {
            connection.disconnect();
        }
    }
}
