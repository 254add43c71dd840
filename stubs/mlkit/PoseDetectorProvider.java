// Stands in for the ML library's pose detector component: it makes the graph runners.
package mlkit;

import pose.PoseRunner;

public final class PoseDetectorProvider {
    public static final PoseDetectorProvider INSTANCE = new PoseDetectorProvider();

    public static PoseDetectorProvider getInstance() {
        return INSTANCE;
    }

    public PoseRunner newRunner() {
        return new PoseRunner();
    }
}
