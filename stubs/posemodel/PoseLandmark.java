// Stands in for a pose landmark: its type, position in the image and in-frame likelihood.
package posemodel;

import android.graphics.PointF;

public class PoseLandmark {
    public final int type;
    public final PointF position;
    public final float inFrameLikelihood;

    public PoseLandmark(int type, PointF position, float inFrameLikelihood) {
        this.type = type;
        this.position = position;
        this.inFrameLikelihood = inFrameLikelihood;
    }
}
