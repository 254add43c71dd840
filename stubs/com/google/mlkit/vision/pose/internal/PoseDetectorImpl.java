// Stands in for the ML pose detector. No model can run here: each detection completes with the
// result of a frame without a person, unless the caller hands in the landmarks.
package com.google.mlkit.vision.pose.internal;

import java.util.List;

import mlkit.PoseDetectorProvider;
import pose.PoseRunner;
import poseoptions.PoseDetectorOptions;

public final class PoseDetectorImpl {
    public final PoseDetectorOptions options;
    public final PoseRunner runner;

    public PoseDetectorImpl(PoseDetectorProvider provider, PoseDetectorOptions options) {
        this.options = options;
        this.runner = provider.newRunner();
    }

    /** Detects the pose in the frame; the task's result is a posemodel.PoseResult. */
    public app.tasks2.Task process(Object frame) {
        // The frame is ignored, while the library's detector runs its model on it.
        return runner.run(null);
    }

    /** As process, with the landmarks (pose.Landmark) the frame holds. */
    public app.tasks2.Task process(Object frame, List landmarks) {
        return runner.run(landmarks);
    }
}
