/*
 * Toggles one sport in the onboarding list when its button is clicked. It keeps the adapter's set
 * of selected positions and the activity's selectedSports in step, then sets the button's selected
 * state from the set.
 */
package app.onboarding;

import android.view.View;
import android.widget.Button;

import com.sytetor.coachview.onboarding.OnBoardingActivity;

import app.folders.ListAdapter;

import java.util.HashSet;

public final class SportClickListener implements View.OnClickListener {
    public final ListAdapter adapter;
    public final int position;
    public final Button button;

    public SportClickListener(ListAdapter adapter, int position, Button button) {
        this.adapter = adapter;
        this.position = position;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        // extra holds the selected positions as boxed Integers, so position is autoboxed for the
        // lookup.
        boolean selected = ((HashSet) this.adapter.extra).contains(this.position);
        if (selected) {
            ((HashSet) this.adapter.extra).remove(this.position);
            OnBoardingPageFragment fragment = (OnBoardingPageFragment) this.adapter.host;
            OnBoardingActivity onBoardingActivity = (OnBoardingActivity) fragment.getActivity();
            // The list position is the Sport ordinal, for example 0 is BASEBALL.
            Sport sport = Sport.values()[this.position];
            onBoardingActivity.selectedSports.remove(sport);
        } else {
            ((HashSet) this.adapter.extra).add(this.position);
            OnBoardingPageFragment fragment = (OnBoardingPageFragment) this.adapter.host;
            OnBoardingActivity onBoardingActivity = (OnBoardingActivity) fragment.getActivity();
            Sport sport = Sport.values()[this.position];
            // The check keeps a sport from being added twice to selectedSports.
            if (!onBoardingActivity.selectedSports.contains(sport)) {
                onBoardingActivity.selectedSports.add(sport);
            }
        }
        // The set is read after the change, so the button reflects the new state.
        this.button.setSelected(((HashSet) this.adapter.extra).contains(this.position));
    }
}
