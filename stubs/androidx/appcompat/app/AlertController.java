// Stand-in for androidx.appcompat.app.AlertController: its AlertParams hold what an alert dialog builder collects.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertController {
    /** What an alert dialog builder collects; create builds the dialog from it. */
    public static class AlertParams {
        public final Context mContext;
        public CharSequence mTitle;
        public CharSequence mMessage;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
        public CharSequence mNeutralButtonText;
        public DialogInterface.OnClickListener mNeutralButtonListener;
        public boolean mCancelable = true;
        public DialogInterface.OnDismissListener mOnDismissListener;

        public AlertParams(Context context) {
            this.mContext = context;
        }

        /** Builds the dialog with the given theme from what is set here. */
        public AlertDialog create(int theme) {
            AlertDialog dialog = new AlertDialog(mContext, theme);
            dialog.setTitle(mTitle);
            if (mMessage != null) {
                dialog.setMessage(mMessage);
            }
            dialog.button(DialogInterface.BUTTON_POSITIVE, mPositiveButtonText, mPositiveButtonListener);
            dialog.button(DialogInterface.BUTTON_NEGATIVE, mNegativeButtonText, mNegativeButtonListener);
            dialog.button(DialogInterface.BUTTON_NEUTRAL, mNeutralButtonText, mNeutralButtonListener);
            // AppCompat's AlertDialog.Builder.create also makes a cancelable dialog cancel on an
            // outside touch; this stub does not.
            dialog.setCancelable(mCancelable);
            dialog.setOnDismissListener(mOnDismissListener);
            return dialog;
        }
    }
}
