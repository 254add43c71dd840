// Stand-in for Crashlytics' settings cache file.
package cache;

import java.io.File;

public final class CachedSettingsIo {
    public final File file;

    public CachedSettingsIo(File file) {
        this.file = file;
    }
}
