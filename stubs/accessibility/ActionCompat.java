// Stand-in for androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat.
package accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

public class ActionCompat {
    public static final ActionCompat CLICK_ACTION = new ActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);
    public final AccessibilityNodeInfo.AccessibilityAction action;

    public ActionCompat(AccessibilityNodeInfo.AccessibilityAction action) {
        this.action = action;
    }
}
