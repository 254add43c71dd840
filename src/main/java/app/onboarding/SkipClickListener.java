/*
 * Ends onboarding from a skip button. It clears needs_to_show_onboarding in the default
 * preferences, asks the host activity to complete onboarding, then finishes that activity.
 */
package app.onboarding;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

public final class SkipClickListener implements View.OnClickListener {
    public final int type;
    public final OnBoardingPageFragment fragment;

    public SkipClickListener(OnBoardingPageFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 and every other value run the same steps.
        switch (type) {
            case 0:
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(fragment.getContext()).edit();
                editor.putBoolean("needs_to_show_onboarding", false);
                // apply() updates the in-memory preferences at once and writes them to disk in the
                // background.
                editor.apply();
                // completeOnboarding runs before finish, while the activity is still active.
                fragment.activity.completeOnboarding();
                fragment.getActivity().finish();
                break;
            default:
                SharedPreferences.Editor editor2 = PreferenceManager.getDefaultSharedPreferences(fragment.getContext()).edit();
                editor2.putBoolean("needs_to_show_onboarding", false);
                editor2.apply();
                fragment.activity.completeOnboarding();
                fragment.getActivity().finish();
                break;
        }
    }
}
