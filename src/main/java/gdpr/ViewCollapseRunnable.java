package gdpr;

import android.view.View;
import android.view.ViewGroup;

/**
 * Mode 0 hides the view; any other mode resets its height to wrap content.
 * Afterwards the end action runs, if there is one.
 */
public final class ViewCollapseRunnable implements Runnable {

   public final int mode;
   public final View view;
   public final Runnable endAction;

   /**
    * The argument order is view, end action, mode, which differs from the field order.
    */
   public ViewCollapseRunnable(View view, Runnable endAction, int mode) {
      this.mode = mode;
      this.view = view;
      this.endAction = endAction;
   }

   @Override
   public void run() {
      switch (mode) {
         case 0:
            view.setVisibility(View.GONE);
            if (null != endAction) {
               // The end action runs after the visibility change and may be null.
               endAction.run();
            }
            return;
         default:
            // The height is changed in place without requesting layout, so it applies at the next
            // layout pass.
            view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (null != endAction) {
               endAction.run();
            }
            return;
      }
   }
}
