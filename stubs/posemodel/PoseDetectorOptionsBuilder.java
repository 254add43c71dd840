// Stands in for the pose detector options builder: detector mode and model files.
package posemodel;

public final class PoseDetectorOptionsBuilder {
    public final int kind;
    public int mode;
    public String personModel;
    public String landmarkModel;
    public boolean accurate;

    public PoseDetectorOptionsBuilder(int kind) {
        this.kind = kind;
    }

    /** 1 single image, 2 stream. */
    public PoseDetectorOptionsBuilder setDetectorMode(int mode) {
        this.mode = mode;
        return this;
    }

    public PoseDetectorOptionsBuilder setModelFiles(String personModel, String landmarkModel, boolean accurate) {
        this.personModel = personModel;
        this.landmarkModel = landmarkModel;
        this.accurate = accurate;
        return this;
    }
}
