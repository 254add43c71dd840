/*
 * One DialogInterface click listener is shared by several dialogs. The kind code chosen at
 * construction decides how the untyped target is cast and what the click does. The which argument
 * is ignored, so the listener behaves the same for whichever button it is attached to.
 */
package app.coach.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import analytics.Analytics;

import app.folders.FolderListAdapter2;

import codeless.CodelessMatcher;

import com.sytetor.coachview.MainActivity;
import com.sytetor.coachview.ProUpgradeActivity;
import com.sytetor.coachview.onboarding.OnBoardingActivity;

import dialogs.DialogHost;
import app.dialogs.TagPickerDialog;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Object target = this.target;
        // Each case casts target to a different type, so a kind paired with the wrong target
        // object throws ClassCastException when clicked.
        switch (kind) {
            // SubscriptionStatusTask's not-pro dialog uses kind 0 to close the upgrade screen.
            case 0: {
                ((ProUpgradeActivity) target).finish();
                return;
            }
            case 1: {
                Context context = (Context) target;
                context.startActivity(new Intent(context, ProUpgradeActivity.class));
                return;
            }
            case 2:
                ((PlayerEventListener) target).fragment.getActivity().finish();
                return;
            case 3: {
                // The adapter is reached through the matcher's bindings field. This case only logs
                // that the selected project was kept; nothing is deleted here.
                FolderListAdapter2 adapter = (FolderListAdapter2) ((CodelessMatcher) target).bindings;
                Analytics.logEvent(adapter.activity, "user_action", "project_not_deleted", adapter.selectedProject.name);
                return;
            }
            case 4:
                ((DialogHost) target).dialogFragment.dismissInternal(false, false);
                return;
            case 5: {
                TagPickerDialog tagPickerDialog = (TagPickerDialog) target;
                ((MainActivity) tagPickerDialog.getContext()).refreshVideoList();
                tagPickerDialog.mDialog.dismiss();
                return;
            }
            // Any kind above 5 finishes the onboarding activity. RestoreResultTask's
            // restore-success dialog passes 6.
            default: {
                ((OnBoardingActivity) target).finish();
                return;
            }
        }
    }
}
