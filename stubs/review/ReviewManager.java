// Stand-in for Play Core's in-app review manager. No Play Store runs here, so it has no review service.
package review;

import android.content.Context;

import playcore.PlayCoreLogger;

import reviewservice.ReviewService;

public final class ReviewManager {
    public static final PlayCoreLogger logger = new PlayCoreLogger("ReviewService");
    public final String packageName;
    /** Null: no review service can be bound here, so callers take their failed-task path. */
    public final ReviewService service = null;

    public ReviewManager(Context context) {
        this.packageName = context.getPackageName();
    }
}
