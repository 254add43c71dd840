/*
 * Records the role chosen on page 1. The checked button's position among the radio group's
 * children indexes UserRole, so the child order must match COACH, PARENT, STUDENT, NONE. After
 * storing the role, it tells the activity that a role has been selected.
 */
package app.onboarding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public final class RoleCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final OnBoardingPageFragment fragment;
    public final View view;

    public RoleCheckListener(OnBoardingPageFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        OnBoardingPageFragment onBoardingPageFragment = this.fragment;
        // Example: checking the second child gives index 1, which is PARENT.
        onBoardingPageFragment.activity.userRole = UserRole.values()[radioGroup.indexOfChild((RadioButton) this.view.findViewById(checkedId))];
        onBoardingPageFragment.activity.setRoleSelected(true);
    }
}
