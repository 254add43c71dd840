// Stands in for the player's track selection parameters: overrides per track group, and the track type last picked.
package trackselection;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class TrackParams {
    public static final TrackParams DEFAULT = new TrackParams(new TrackParamsBuilder(null));

    public final Map overrides;
    public final int trackType;

    public TrackParams(TrackParamsBuilder builder) {
        this.overrides = Collections.unmodifiableMap(new HashMap(builder.overrides));
        this.trackType = builder.trackType;
    }
}
