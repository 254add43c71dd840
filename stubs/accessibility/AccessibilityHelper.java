// Stand-in for the material snackbar's accessibility timeout: the time a long snackbar stays, as accessibility
// settings recommend (0 is the long duration, kept when no setting asks for more).
package accessibility;

import android.view.accessibility.AccessibilityManager;

public class AccessibilityHelper {
    public static int getRecommendedTimeout(AccessibilityManager manager) {
        return manager.getRecommendedTimeoutMillis(0, AccessibilityManager.FLAG_CONTENT_CONTROLS
                | AccessibilityManager.FLAG_CONTENT_ICONS | AccessibilityManager.FLAG_CONTENT_TEXT);
    }
}
