// Stand-in for the HTTP client's parsed URL; nothing is sent, so it holds no settings.
package url;

public class HttpUrl {
}
