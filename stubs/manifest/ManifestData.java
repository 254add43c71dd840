// Stands in for a dash manifest: its periods, whether it is live, publish time, timing and location.
package manifest;

import android.net.Uri;

import java.util.List;

import common.UtcTiming;

public final class ManifestData {
    /** A period and its start. */
    public static final class Period {
        public final String id;
        public final long startMs;

        public Period(String id, long startMs) {
            this.id = id;
            this.startMs = startMs;
        }
    }

    public final List periods;
    public final boolean dynamic;
    public final long publishTimeMs;
    public final UtcTiming utcTiming;
    public final Uri location;

    public ManifestData(List periods, boolean dynamic, long publishTimeMs, UtcTiming utcTiming, Uri location) {
        this.periods = periods;
        this.dynamic = dynamic;
        this.publishTimeMs = publishTimeMs;
        this.utcTiming = utcTiming;
        this.location = location;
    }

    public Period getPeriod(int index) {
        return (Period) periods.get(index);
    }
}
