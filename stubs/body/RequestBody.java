// Stand-in for the HTTP client's request body; nothing is sent, so it holds no settings.
package body;

public class RequestBody {
}
