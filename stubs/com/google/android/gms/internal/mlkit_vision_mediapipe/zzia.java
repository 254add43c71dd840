// Stands in for the pose graph's packet reader: the payload of a packet.
package com.google.android.gms.internal.mlkit_vision_mediapipe;

public final class zzia {
    public static Object zze(zzhx packet) {
        return packet.landmarks;
    }
}
