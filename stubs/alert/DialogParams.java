// Stand-in for androidx.appcompat.app.AlertController.AlertParams: what an alert dialog builder collects.
package alert;

import android.content.Context;
import android.content.DialogInterface;

import g.f_2;

public class DialogParams {
    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
    public CharSequence neutralButtonText;
    public DialogInterface.OnClickListener neutralButtonListener;
    public boolean cancelable = true;
    public DialogInterface.OnDismissListener onDismissListener;

    public DialogParams(Context context) {
        this.context = context;
    }

    /** Builds the dialog with the given theme from what is set here. */
    public f_2 create(int theme) {
        f_2 dialog = new f_2(context, theme);
        dialog.setTitle(title);
        if (message != null) {
            dialog.setMessage(message);
        }
        dialog.button(DialogInterface.BUTTON_POSITIVE, positiveButtonText, positiveButtonListener);
        dialog.button(DialogInterface.BUTTON_NEGATIVE, negativeButtonText, negativeButtonListener);
        dialog.button(DialogInterface.BUTTON_NEUTRAL, neutralButtonText, neutralButtonListener);
        dialog.setCancelable(cancelable);
        dialog.setOnDismissListener(onDismissListener);
        return dialog;
    }
}
