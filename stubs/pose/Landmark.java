// Stands in for a pose landmark as a pose result hands it out; point is its position.
package pose;

import android.graphics.PointF;

import posemodel.PoseLandmark;

public final class Landmark extends PoseLandmark {
    public final PointF point;

    public Landmark(int type, PointF point, float inFrameLikelihood) {
        super(type, point, inFrameLikelihood);
        this.point = point;
    }
}
