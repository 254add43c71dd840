// Stands in for the pose detector's result type; it is pose.PoseResult.
package posemodel;

import java.util.List;

public final class PoseResult extends pose.PoseResult {
    public PoseResult(List landmarks) {
        super(landmarks);
    }
}
