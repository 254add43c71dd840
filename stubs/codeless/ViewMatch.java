// Stand-in for the Facebook SDK's matched view of a codeless event path.
package codeless;

import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewMatch {
    public final WeakReference<View> view;
    public final String viewMapKey;

    public ViewMatch(View view, String viewMapKey) {
        this.view = new WeakReference<>(view);
        this.viewMapKey = viewMapKey;
    }

    public View getView() {
        return this.view.get();
    }
}
