/*
 * Handles the two buttons of ColorPickerFragment. Action 0 sends the fragment's selectedColor to
 * callback.activity.setDrawColor when a callback is set, and every other action only closes the
 * dialog.
 */
package app.dialogs;

import android.view.View;

import com.sytetor.coachview.PlayerActivity;

import app.coach.ui.ImagePickListener;

public final class DialogButtonListener implements View.OnClickListener {
    public final int action;
    public final ColorPickerFragment owner;

    public DialogButtonListener(ColorPickerFragment dialogFragment, int action) {
        this.action = action;
        this.owner = dialogFragment;
    }

    @Override
    public final void onClick(View view) {
        ColorPickerFragment dialog = this.owner;
        switch (action) {
            case 0: {
                // With no callback set, the OK button still closes the dialog, but the chosen
                // color is not applied anywhere.
                if (dialog.callback != null) {
                    ImagePickListener callback = dialog.callback;
                    int color = dialog.selectedColor;
                    int initialValue = PlayerActivity.INITIAL_VALUE;
                    callback.activity.setDrawColor(color);
                }
                dialog.dismissInternal(false, false);
                return;
            }
            default: {
                dialog.dismissInternal(false, false);
            }
        }
    }
}
