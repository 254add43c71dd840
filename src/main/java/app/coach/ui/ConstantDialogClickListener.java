/*
 * Dialog click listener whose `kind` names one of five screens; a click reads that screen's static
 * value into a local and returns, making no call on the dialog and storing nothing.
 */
package app.coach.ui;

import android.content.DialogInterface;
import android.util.SparseIntArray;

import app.player.PlayerControlListener;

import com.sytetor.coachview.CameraActivity;
import com.sytetor.coachview.MainActivity;
import com.sytetor.coachview.PlayerActivity;
import com.sytetor.coachview.PrivacyCenterActivity;

public final class ConstantDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public ConstantDialogClickListener(int kind) {
        super();
        this.kind = kind;
    }

    private final void ignoreClick(DialogInterface dialogInterface, int which) {
    }

    // Each branch only reads a static field of the owning screen.
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Kinds outside 0 to 4 return at once, and the pressed button index is not read in any
        // case.
        switch (kind) {
            case 0: {
                SparseIntArray orientations = CameraActivity.ORIENTATIONS;
                return;
            }
            case 1: {
                int value = MainActivity.DEFAULT_INT;
                return;
            }
            case 2: {
                int value = PlayerActivity.INITIAL_VALUE;
                return;
            }
            case 3: {
                int state = PlayerControlListener.state;
                return;
            }
            case 4: {
                int value = PrivacyCenterActivity.DEFAULT_VALUE;
                return;
            }
            default: {
                return;
            }
        }
    }
}
