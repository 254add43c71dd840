// Stands in for the pose graph's payload parser: the landmark list, or E1_2 when the payload is no list of landmarks.
package com.google.android.gms.internal.mlkit_vision_mediapipe;

import java.util.Collections;
import java.util.List;

import pose.Landmark;

public final class w0_2 {
    public static List n(Object payload) throws E1_2 {
        if (payload == null) {
            return Collections.emptyList();
        }
        if (!(payload instanceof List)) {
            throw new E1_2("Pose payload is not a landmark list");
        }
        for (Object item : (List) payload) {
            if (!(item instanceof Landmark)) {
                throw new E1_2("Pose payload holds " + item);
            }
        }
        return (List) payload;
    }
}
