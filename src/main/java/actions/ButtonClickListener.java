package actions;

import android.view.View;

import app.dialogs.NewFolderFragment;
import app.dialogs.ProjectPickerFragment;
import app.dialogs.TagPickerDialog;
import app.onboarding.OnBoardingPageFragment;

import billing.ProProduct;

import com.sytetor.coachview.MainActivity;
import com.sytetor.coachview.PlayerActivity;

import gdpr.ConsentCard;

/**
 * Kind picks the button and the target's type: 8 creates the folder (NewFolderFragment), 9 picks a
 * gallery video to compare (ProjectPickerFragment), 11 closes the tag dialog, keeping the
 * project's tags (TagPickerDialog), 17 takes the legacy plan in onboarding (OnBoardingPageFragment),
 * 18 expands or collapses a consent card (ConsentCard).
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ButtonClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 8:
                ((NewFolderFragment) target).createFolder();
                return;
            case 9: {
                ProjectPickerFragment picker = (ProjectPickerFragment) target;
                ((PlayerActivity) picker.h()).startCompare();
                picker.T(false, false);
                return;
            }
            case 11: {
                TagPickerDialog dialog = (TagPickerDialog) target;
                if (dialog.listener != null) {
                    dialog.listener.save(dialog.j());
                }
                if (dialog.j() instanceof MainActivity) {
                    ((MainActivity) dialog.j()).refreshVideoList();
                }
                dialog.T(false, false);
                return;
            }
            case 17: {
                OnBoardingPageFragment page = (OnBoardingPageFragment) target;
                page.activity.selectProduct(ProProduct.PRO_LEGACY);
                page.activity.continueOnboarding();
                return;
            }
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
