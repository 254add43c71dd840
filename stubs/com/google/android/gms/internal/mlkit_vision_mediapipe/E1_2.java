// Stands in for the pose graph's payload parse failure.
package com.google.android.gms.internal.mlkit_vision_mediapipe;

public final class E1_2 extends Exception {
    public E1_2(String message) {
        super(message);
    }
}
