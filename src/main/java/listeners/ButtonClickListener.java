package listeners;

import android.view.View;

import com.sytetor.coachview.CameraActivity;
import com.sytetor.coachview.PrivacyCenterActivity;

import app.coach.ui.DismissListener;
import app.dialogs.SettingsFragment;

/**
 * Button clicks whose kind selects the target: 4 opens the camera settings (the camera reopens
 * with the new size when they close), 6 closes the privacy center.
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
            case 4: {
                CameraActivity activity = (CameraActivity) target;
                SettingsFragment settings = new SettingsFragment();
                settings.X(activity.m(), "settings_dialog_fragment_tag");
                activity.m().A();
                settings.C0.setOnDismissListener(new DismissListener(0, activity));
                return;
            }
            case 6:
                ((PrivacyCenterActivity) target).finish();
                return;
            default:
                return;
        }
    }
}
