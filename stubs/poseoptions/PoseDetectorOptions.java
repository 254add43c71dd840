// Stands in for the pose detector options.
package poseoptions;

import posemodel.PoseDetectorOptionsBuilder;

public final class PoseDetectorOptions {
    public final int mode;
    public final String personModel;
    public final String landmarkModel;

    public PoseDetectorOptions(PoseDetectorOptionsBuilder builder) {
        this.mode = builder.mode;
        this.personModel = builder.personModel;
        this.landmarkModel = builder.landmarkModel;
    }
}
