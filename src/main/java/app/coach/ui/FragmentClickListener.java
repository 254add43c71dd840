/*
 * Click handler for the settings panel: kind 0 pops the activity's back stack, and any other kind
 * logs the press and opens the settings dialog under a fixed tag.
 */
package app.coach.ui;

import android.view.View;

import analytics.Analytics;
import app.dialogs.SettingsFragment;

public final class FragmentClickListener implements View.OnClickListener {
    public final SettingsDialogFragment fragment;
    public final int kind;

    public FragmentClickListener(SettingsDialogFragment settingsDialogFragment, int kind) {
        super();
        this.kind = kind;
        this.fragment = settingsDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // Kind 0 returns here; every other value falls through to the dialog path below.
                this.fragment.getActivity().getSupportFragmentManager().popBackStack();
                return;
            }
        }
        SettingsDialogFragment settingsDialogFragment = this.fragment;
        Analytics.logEvent(settingsDialogFragment.getContext(), "ui_action", "button_pressed", "settings_button");
        SettingsFragment settingsFragment = (SettingsFragment)settingsDialogFragment.getActivity().getSupportFragmentManager().findFragmentByTag("settings_dialog_fragment_tag");
        // Do not open a second settings dialog while one is already showing.
        if (settingsFragment != null && settingsFragment.mDialog != null && settingsFragment.mDialog.isShowing() && !settingsFragment.mRemoving) {
            return;
        }
        new SettingsFragment().show(settingsDialogFragment.getActivity().getSupportFragmentManager(), "settings_dialog_fragment_tag");
        // Running pending transactions registers the new dialog under its tag at once, so an
        // immediate second tap finds it through the guard above instead of opening another.
        settingsDialogFragment.getActivity().getSupportFragmentManager().executePendingTransactions();
    }
}
