/*
 * Routes a click to one of several unrelated screens by an integer kind, so one listener class can
 * be wired to many buttons. The constructor fixes kind and target, and onClick casts target to the
 * type that kind expects, calls into that object and returns. Whoever builds the listener must
 * pair kind and target correctly, because a mismatched target throws ClassCastException only at
 * click time. Every kind not listed in the switch falls to the consent-card branch.
 */
package actions;

import android.view.View;

import app.coach.ui.DismissListener;
import app.coach.ui.PlayerControlsFragment;
import app.coach.ui.ToolsFragment;
import app.dialogs.NewFolderFragment;
import app.dialogs.ProjectPickerFragment;
import app.dialogs.SettingsFragment;
import app.dialogs.TagPickerDialog;
import app.onboarding.OnBoardingPageFragment;

import billing.ProProduct;

import com.sytetor.coachview.CameraActivity;
import com.sytetor.coachview.MainActivity;
import com.sytetor.coachview.PlayerActivity;
import com.sytetor.coachview.PrivacyCenterActivity;
import com.sytetor.coachview.R;

import gdpr.ConsentCard;

/**
 * Kind picks the button and the target's type: 4 opens the camera settings, and the camera reopens
 * with the new size when they close (CameraActivity), 5 slides the tool overflow out
 * (ToolsFragment), 6 closes the privacy center, 7 dismisses the shown annotation
 * (PlayerControlsFragment), 8 creates the folder (NewFolderFragment), 9 picks a
 * gallery video to compare (ProjectPickerFragment), 11 closes the tag dialog, keeping the
 * project's tags (TagPickerDialog), 17 takes the legacy plan in onboarding (OnBoardingPageFragment),
 * 18 expands or collapses a consent card (ConsentCard).
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Held as Object so that one field serves every kind; onClick casts it to the type that kind
     * needs.
     */
    public final Object target;

    public ButtonClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 4: {
                CameraActivity activity = (CameraActivity) target;
                SettingsFragment settings = new SettingsFragment();
                settings.show(activity.getSupportFragmentManager(), "settings_dialog_fragment_tag");
                // Runs the show transaction now so that the dialog has been created. Without this,
                // mDialog could still be null on the next line, and setting the dismiss listener
                // would fail.
                activity.getSupportFragmentManager().executePendingTransactions();
                settings.mDialog.setOnDismissListener(new DismissListener(0, activity));
                return;
            }
            case 5:
                ((ToolsFragment) target).slideOut();
                return;
            case 6:
                ((PrivacyCenterActivity) target).finish();
                return;
            case 7: {
                PlayerControlsFragment fragment = (PlayerControlsFragment) target;
                // The flag is set even when the fragment has no view, so the dismissal is recorded
                // either way. The indicator is hidden only if mView exists.
                fragment.annotationDismissed = true;
                if (fragment.mView != null) {
                    fragment.mView.findViewById(R.id.annotate_indicator).setVisibility(View.INVISIBLE);
                }
                return;
            }
            case 8:
                ((NewFolderFragment) target).createFolder();
                return;
            case 9: {
                ProjectPickerFragment picker = (ProjectPickerFragment) target;
                ((PlayerActivity) picker.getActivity()).startCompare();
                picker.dismissInternal(false, false);
                return;
            }
            case 11: {
                TagPickerDialog dialog = (TagPickerDialog) target;
                // A dialog without a project skips the save but still refreshes and dismisses.
                if (dialog.project != null) {
                    dialog.project.save(dialog.getContext());
                }
                // Only a MainActivity host has its list refreshed; any other host just sees the
                // dialog close.
                if (dialog.getContext() instanceof MainActivity) {
                    ((MainActivity) dialog.getContext()).refreshVideoList();
                }
                dialog.dismissInternal(false, false);
                return;
            }
            case 17: {
                OnBoardingPageFragment page = (OnBoardingPageFragment) target;
                page.activity.selectProduct(ProProduct.PRO_LEGACY);
                page.activity.continueOnboarding();
                return;
            }
            // Kind 18 and every unlisted kind land here, so target must be a ConsentCard for them.
            // The card's collapsed flag picks whether it expands or collapses.
            default: {
                ConsentCard card = (ConsentCard) target;
                if (card.collapsed) {
                    card.expand();
                } else {
                    card.collapseAnimated();
                }
            }
        }
    }
}
