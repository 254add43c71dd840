// Stand-in for Crashlytics' HTTP GET request: url, query parameters and headers.
package http;

import java.util.Map;

public final class HttpRequest {
    public String url;
    public Map params;
    public Map headers;

    /** The request, ready to send. */
    public HttpRequest build() {
        return this;
    }
}
