// Stands in for the builder of the player's track selection parameters.
package trackselection;

import java.util.HashMap;
import java.util.Iterator;

import media.TrackOverride;

public final class TrackParamsBuilder {
    public final HashMap overrides = new HashMap();
    public int trackType = -1;

    public TrackParamsBuilder(TrackParams params) {
        if (params != null) {
            overrides.putAll(params.overrides);
            trackType = params.trackType;
        }
    }

    /** Drops the overrides of every group of the given track type. */
    public TrackParamsBuilder clearType(int type) {
        Iterator it = overrides.values().iterator();
        while (it.hasNext()) {
            if (((TrackOverride) it.next()).group.type == type) {
                it.remove();
            }
        }
        return this;
    }

    public TrackParamsBuilder setTrackType(int type) {
        trackType = type;
        return this;
    }
}
