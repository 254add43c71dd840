// Stands in for the image loader's per-package app version keys.
package app.signature;

import java.util.concurrent.ConcurrentHashMap;

public final class VersionKeyCache {
    public static final ConcurrentHashMap keys = new ConcurrentHashMap();
}
