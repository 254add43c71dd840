/*
 * Shows one tutorial message bubble placed around an anchor point. onCreateView inflates the
 * layout, sets the message text and background, centres the bubble horizontally on anchorX, and
 * either starts it at anchorY or centres it on anchorY. onResume replays an animation on the
 * message each time the fragment resumes. On destroy, a ScrubVideo tutorial whose shown flag is
 * already saved advances the shared PlaybackViewModel's selection to Extras. onCreateView reads
 * the fields only once, so they must be set before the view is created.
 */
package app.coach.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import codeless.ViewUtils;
import com.sytetor.coachview.R;
import listeners.ViewClickListener;
import androidx.lifecycle.ViewModelProvider;

public class TutorialFragment extends androidx.fragment.app.Fragment {

    public TutorialType tutorialType;
    public String message;
    public boolean anchorBottom;
    public int anchorX;
    public int anchorY;

    public TutorialFragment() {
        anchorBottom = false;
        anchorX = 0;
        anchorY = 0;
        message = "";
    }

    @Override
    public final void onDestroy() {
        mCalled = true;
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        if (tutorialType == TutorialType.ScrubVideo) {
            // With the default false, a missing preference leaves the selection unchanged.
            if (sharedPrefs.getBoolean("has_shown_scrubber_tutorial", false)) {
                // The activity is the ViewModelProvider owner, so the change reaches the
                // PlaybackViewModel shared within that activity.
                ViewModelProvider provider = new ViewModelProvider(getActivity());
                PlaybackViewModel viewModel = (PlaybackViewModel) provider.get(PlaybackViewModel.class);
                viewModel.selection.setValue(TutorialType.Extras);
            }
        }
    }

    @Override
    public final void onResume() {
        mCalled = true;
        Animation fadeOut = AnimationUtils.loadAnimation(getContext(), 2130771981);
        // Resetting before starting makes the animation replay from its beginning on every resume.
        fadeOut.reset();
        TextView view = mView.findViewById(R.id.tutorialMessage);
        if (view != null) {
            view.clearAnimation();
            view.startAnimation(fadeOut);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558487, container, false);
        TextView message = view.findViewById(R.id.tutorialMessage);
        message.setText(this.message);
        int bg_res;
        if (anchorBottom) {
            bg_res = 2131231177;
        } else {
            bg_res = 2131231175;
        }
        message.setBackground(getResources().getDrawable(bg_res));
        FrameLayout.LayoutParams ll = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // measure(0, 0) passes UNSPECIFIED for both dimensions, which gives the text's natural
        // size for centring the bubble.
        message.measure(0, 0);
        if (anchorBottom) {
            ll.topMargin = anchorY;
        } else {
            // Example: an anchorY of 300 and a measured height of 80 give a top margin of 260,
            // which centres the bubble vertically on the anchor.
            ll.topMargin = anchorY - (message.getMeasuredHeight() / 2);
        }
        ll.leftMargin = anchorX - (message.getMeasuredWidth() / 2);
        // Margins at or below zero become 10; for example, an anchorX of 30 and a width of 100
        // give -20, which is replaced by 10.
        if (ll.leftMargin <= 0) ll.leftMargin = 10;
        if (ll.topMargin <= 0) ll.topMargin = 10;
        message.setLayoutParams(ll);
        message.setOnClickListener(new ViewClickListener(7, this));
        ViewUtils.apply(view);
        return view;
    }

    /**
     * This constructor leaves every field at its Java default, so message is null rather than
     * empty.
     */
    public TutorialFragment(int i) {
    }

}
