package app.onboarding;

import android.view.View;
import android.widget.Button;

import com.sytetor.coachview.onboarding.OnBoardingActivity;

import app.folders.ListAdapter;

import java.util.HashSet;

/**
 * Toggles one sport. The adapter's position set drives the button state, and
 * activity.selectedSports holds the matching Sport values.
 */
public final class SportClickListener implements View.OnClickListener {
    public final ListAdapter adapter;
    public final int position;
    public final Button button;

    public SportClickListener(ListAdapter iconListAdapter, int i, Button button) {
        this.adapter = iconListAdapter;
        this.position = i;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        ListAdapter iconListAdapter = this.adapter;
        // Positions map straight to Sport ordinals, so position 0 is BASEBALL.
        boolean selected = ((HashSet) iconListAdapter.extra).contains(this.position);
        ListAdapter iconListAdapter2 = this.adapter;
        if (selected) {
            ((HashSet) iconListAdapter2.extra).remove(this.position);
            OnBoardingPageFragment fragment = (OnBoardingPageFragment) iconListAdapter2.host;
            int i = this.position;
            OnBoardingActivity onBoardingActivity = (OnBoardingActivity) fragment.h();
            Sport sport = Sport.values()[i];
            onBoardingActivity.selectedSports.remove(sport);
        } else {
            ((HashSet) iconListAdapter2.extra).add(this.position);
            OnBoardingPageFragment fragment2 = (OnBoardingPageFragment) iconListAdapter2.host;
            int i2 = this.position;
            OnBoardingActivity onBoardingActivity2 = (OnBoardingActivity) fragment2.h();
            Sport sport2 = Sport.values()[i2];
            // The list may already hold this sport, so it is added only when absent, which keeps
            // it free of duplicates.
            if (!onBoardingActivity2.selectedSports.contains(sport2)) {
                onBoardingActivity2.selectedSports.add(sport2);
            }
        }
        // Selected state is read back from the set after the change rather than flipped locally.
        this.button.setSelected(((HashSet) this.adapter.extra).contains(this.position));
    }
}
