// Stand-in for the Facebook SDK's codeless view matcher. Its event bindings come from a server that is not reached here, so it matches no views.
package codeless;

import android.os.Handler;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class ViewFinder {
    public final WeakReference<View> rootView;
    public final Handler handler;
    public final HashSet<String> listenerSet;
    public final String activityName;

    public ViewFinder(View rootView, Handler handler, HashSet<String> listenerSet, String activityName) {
        this.rootView = new WeakReference<>(rootView);
        this.handler = handler;
        this.listenerSet = listenerSet;
        this.activityName = activityName;
    }

    public static List<ViewMatch> find(View view, ArrayList path, int index, int indexInParent, String mapKey) {
        return new ArrayList<>();
    }
}
