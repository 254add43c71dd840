// Stands in for the pose graph's output callback: it receives the packets of one frame.
package com.google.android.gms.internal.mlkit_vision_mediapipe;

import java.util.List;

public interface zzib {
    void zza(List packets);
}
