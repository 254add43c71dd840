// Stands in for a detected pose: its landmarks (data), found by type.
package pose;

import java.util.List;

public class PoseResult {
    /** The landmarks and their count. */
    public static final class Data {
        public final List landmarks;
        public final int count;

        public Data(List landmarks) {
            this.landmarks = landmarks;
            this.count = landmarks.size();
        }
    }

    public final Data data;

    public PoseResult(List landmarks) {
        this.data = new Data(landmarks);
    }

    /** The landmark of the type, or null. */
    public Landmark getLandmark(int type) {
        for (Object landmark : data.landmarks) {
            if (((Landmark) landmark).type == type) {
                return (Landmark) landmark;
            }
        }
        return null;
    }
}
