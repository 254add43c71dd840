// Stand-in for androidx.customview.widget.ExploreByTouchHelper: gives its host view virtual accessibility
// children, listed by getVisibleVirtualViewIds and described by onPopulateNodeForVirtualView.
package widget;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import accessibility.NodeInfoCompat;

import java.util.ArrayList;

public abstract class AngleShape extends View.AccessibilityDelegate {
    public final View host;
    /**
     * Only node creation is overridden, whereas ExploreByTouchHelper also routes actions to
     * onPerformActionForVirtualView.
     */
    private final AccessibilityNodeProvider provider = new AccessibilityNodeProvider() {
        @Override
        public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
            return createNode(virtualViewId);
        }
    };

    public AngleShape(View host) {
        this.host = host;
    }

    public abstract void getVisibleVirtualViewIds(ArrayList list);

    public abstract void onPopulateNodeForVirtualView(int virtualViewId, NodeInfoCompat node);

    /** The host's node (with the virtual children) for HOST_VIEW_ID, else the virtual view's. */
    public AccessibilityNodeInfo createNode(int virtualViewId) {
        if (virtualViewId == AccessibilityNodeProvider.HOST_VIEW_ID) {
            AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain(host);
            host.onInitializeAccessibilityNodeInfo(info);
            ArrayList<Integer> ids = new ArrayList<>();
            getVisibleVirtualViewIds(ids);
            for (Integer id : ids) {
                info.addChild(host, id);
            }
            return info;
        }
        AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain(host, virtualViewId);
        info.setEnabled(true);
        info.setFocusable(true);
        info.setClassName("android.view.View");
        info.setPackageName(host.getContext().getPackageName());
        info.setParent(host);
        // Nothing checks the filled node here, whereas ExploreByTouchHelper throws when no text,
        // description or parent bounds were set.
        onPopulateNodeForVirtualView(virtualViewId, new NodeInfoCompat(info));
        return info;
    }

    @Override
    public AccessibilityNodeProvider getAccessibilityNodeProvider(View view) {
        return provider;
    }
}
