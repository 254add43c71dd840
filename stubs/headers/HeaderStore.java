// Stand-in for the HTTP client's header list: one value per name, names matched case-insensitively.
package headers;

import java.util.LinkedHashMap;
import java.util.Locale;

public final class HeaderStore {
    public final LinkedHashMap<String, String[]> headers;

    public HeaderStore(int capacity) {
        this.headers = new LinkedHashMap<>(capacity);
    }

    public void setHeader(String name, String value) {
        this.headers.put(name.toLowerCase(Locale.US), new String[]{name, value});
    }

    public void removeHeader(String name) {
        this.headers.remove(name.toLowerCase(Locale.US));
    }
}
