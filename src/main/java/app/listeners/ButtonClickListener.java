package app.listeners;

import android.view.View;

import app.coach.ui.PlayerControlsFragment;
import app.coach.ui.ToolsFragment;
import app.dialogs.ProjectPickerFragment;

import com.sytetor.coachview.PlayerActivity;
import com.sytetor.coachview.R;

/**
 * Buttons of the player's fragments, picked by kind: 5 the overflow's back arrow slides the tools
 * out; 7 the annotation indicator's close button dismisses the annotation; 9 the project picker's
 * "add" button closes the picker and picks a video from the gallery to compare instead.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public ButtonClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 5:
                ((ToolsFragment) owner).slideOut();
                break;
            case 7: {
                PlayerControlsFragment fragment = (PlayerControlsFragment) owner;
                fragment.annotationDismissed = true;
                if (fragment.F_3 != null) {
                    fragment.F_3.findViewById(R.id.annotate_indicator).setVisibility(View.INVISIBLE);
                }
                break;
            }
            case 9: {
                ProjectPickerFragment picker = (ProjectPickerFragment) owner;
                PlayerActivity activity = (PlayerActivity) picker.h();
                picker.T(false, false);
                if (activity != null) {
                    activity.startCompare();
                }
                break;
            }
            default:
                break;
        }
    }
}
