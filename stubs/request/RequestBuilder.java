// Stands in for the HTTP library's request builder, started from the request it copies.
package request;

public final class RequestBuilder {
    public final Object request;

    public RequestBuilder(Object request) {
        this.request = request;
    }
}
