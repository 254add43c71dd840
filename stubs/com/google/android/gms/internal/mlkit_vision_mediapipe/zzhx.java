// Stands in for an output packet of the pose graph: its timestamp (zzb) and the landmarks it carries.
package com.google.android.gms.internal.mlkit_vision_mediapipe;

import java.util.List;

public final class zzhx {
    public final long timestamp;
    public final List landmarks;

    public zzhx(long timestamp, List landmarks) {
        this.timestamp = timestamp;
        this.landmarks = landmarks;
    }

    public long zzb() {
        return timestamp;
    }
}
