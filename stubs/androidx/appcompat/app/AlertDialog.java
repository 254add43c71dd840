// Stand-in for androidx.appcompat.app.AlertDialog: the platform alert dialog that its builders create and show.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Extends the platform android.app.AlertDialog in this stub, unlike AndroidX, whose AlertDialog
 * extends AppCompatDialog.
 */
public class AlertDialog extends android.app.AlertDialog {
    public AlertDialog(Context context, int theme) {
        super(context, theme);
    }

    /** Sets one button (DialogInterface.BUTTON_POSITIVE, _NEGATIVE or _NEUTRAL) when it has a text. */
    public final void button(int which, CharSequence text, DialogInterface.OnClickListener listener) {
        if (text != null) {
            setButton(which, text, listener);
        }
    }

    /** Collects title, message and buttons in P; show() creates the dialog and shows it. */
    public static class Builder {
        public final AlertController.AlertParams P;
        public final int theme;

        public Builder(Context context, int theme) {
            this.P = new AlertController.AlertParams(context);
            this.theme = theme;
        }

        public Builder setTitle(CharSequence title) {
            P.mTitle = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            P.mMessage = message;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            P.mPositiveButtonText = text;
            P.mPositiveButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            P.mNegativeButtonText = text;
            P.mNegativeButtonListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            P.mCancelable = cancelable;
            return this;
        }

        public AlertDialog create() {
            return P.create(theme);
        }

        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
