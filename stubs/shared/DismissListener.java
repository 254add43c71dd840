// Stand-in for the swipe-dismiss behavior's listener.
package shared;

import android.view.View;

public interface DismissListener {
    void onDismiss(View view);
}
