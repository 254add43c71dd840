/*
 * Hides the tools panel once its slide-out animation ends, then pops the activity's back stack, so
 * ToolsFragment.slideOut removes the panel only after it has visibly left.
 */
package app.coach.ui;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

public final class HideAnimationListener implements Animation.AnimationListener {
    public final ToolsFragment fragment;
    public final LinearLayout layout;

    public HideAnimationListener(ToolsFragment fragment, LinearLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public final void onAnimationStart(Animation animation) { }

    @Override
    public final void onAnimationEnd(Animation animation) {
        layout.setVisibility(View.GONE);

        // getActivity() is null once the fragment is detached, and the pop is then skipped.
        if (fragment.getActivity() != null) {
            fragment.getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) { }
}
