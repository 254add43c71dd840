/*
 * A one-shot layout listener that places tutorial overlays once their anchor views have been laid
 * out. The mode chooses the tutorial type and the anchor position. Modes 1 to 3 reach the
 * PlayerActivity through an ExtractorAdapter whose source is another TutorialLayoutListener
 * holding that activity as its target. The default mode hands this listener to an ExtractorAdapter
 * in mode 3, which observes the activity's selection. Modes 0 to 2 and the default remove the
 * listener once they act; mode 3 posts a DispatchTask instead.
 */
package app.coach.ui;

import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import app.core.DispatchTask;
import app.coachview.TutorialManager;
import app.journal.ExtractorAdapter;

import com.sytetor.coachview.CoachViewApplication;
import com.sytetor.coachview.MainActivity;
import com.sytetor.coachview.PlayerActivity;
import com.sytetor.coachview.R;

public final class TutorialLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener  {
    public final int mode;
    public final Object target;
    public final View view;

    public TutorialLayoutListener(Object target, View view, int mode) {
        this.mode = mode;
        this.target = target;
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        switch(this.mode){
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                // Uses the first visible row of the list as the tutorial's anchor, aiming at its
                // vertical middle.
                View childAt = ((RecyclerView) mainActivity.findViewById(2131362434)).getChildAt(0);
                // If the list has no rows yet, the listener stays registered and tries again on
                // the next layout.
                if (childAt != null) {
                    ((CoachViewApplication) mainActivity.getApplicationContext()).tutorialManager.showTutorialFragment(mainActivity.getSupportFragmentManager(), TutorialType.VideoDefault, (int) childAt.getX(), ((int) childAt.getY()) + (childAt.getHeight() / 2), R.id.main_layout, false);
                    ((RecyclerView) this.view).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    return;
                }
                return;
            case 1:
                View anchor = (FragmentContainerView) this.view;
                // Anchors the tutorial at the top-left corner of the fragment container.
                int x = (int) anchor.getX();
                int y = (int) anchor.getY();

                PlayerActivity context = (PlayerActivity) ((TutorialLayoutListener) ((ExtractorAdapter) this.target).source).target;
                context.tutorialManager.showTutorialFragment(context.getSupportFragmentManager(), TutorialType.ScrubVideo, x, y, R.id.top_layout, false);
                anchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
            case 2:
                View anchor1 = (HorizontalScrollView) this.view;
                int x1 = (int) anchor1.getX();
                // Moves the point up by one view height. For example, y 800 and height 120 give
                // 680.
                int y1 = ((int) anchor1.getY()) - anchor1.getHeight();

                PlayerActivity context1 = (PlayerActivity) ((TutorialLayoutListener) ((ExtractorAdapter) this.target).source).target;
                context1.tutorialManager.showTutorialFragment(context1.getSupportFragmentManager(), TutorialType.DrawOverflow, x1, y1, R.id.top_layout, false);
                anchor1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
            case 3:
                PlayerActivity context2 = (PlayerActivity) ((TutorialLayoutListener) ((ExtractorAdapter) this.target).source).target;
                TutorialManager mgr = context2.tutorialManager;
                View anchor2 = (LinearLayout) this.view;
                // The point is the horizontal centre at a y equal to the anchor's height, and this
                // is the only call passing true.
                mgr.showTutorialFragment(context2.getSupportFragmentManager(), TutorialType.Extras, (int)anchor2.getX() + anchor2.getWidth()/2, anchor2.getHeight(), R.id.top_layout, true);
                // A no-argument Handler binds to the current thread's looper, here the UI thread
                // that delivers layout callbacks.
                new Handler().postDelayed(new DispatchTask(10, this), 5000);
                return;
            default:
                // Removed before observe is called, so later layouts cannot register a second
                // observer.
                this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ((PlayerActivity) this.target).viewModel.selection.observe((PlayerActivity) this.target, new ExtractorAdapter(3, this));
        }
    }
}
