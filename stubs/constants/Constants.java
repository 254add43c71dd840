// Stand-in for the media DRM constants.
package constants;

import java.util.UUID;

public final class Constants {
    public static final UUID DEFAULT_UUID = new UUID(0L, 0L);
}
