// Stand-in for androidx.appcompat.widget.ListPopupWindow: a popup window whose touches go through ImageTouchHandler;
// a press held inside it runs delayedAction, which lets the popup cover the keyboard and refits it.
package view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.PopupWindow;

public class ListPopup {
    public final PopupWindow popup;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable delayedAction;

    public ListPopup(Context context) {
        popup = new PopupWindow(context);
        popup.setTouchInterceptor(new ImageTouchHandler(this));
        delayedAction = () -> {
            // Only checks that the popup shows; ListPopupWindow also needs more items than are
            // laid out before it resizes.
            if (popup.isShowing()) {
                popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
                popup.update();
            }
        };
    }
}
