// Stand-in for androidx.appcompat.app.AlertDialog.Builder: collects title, message and buttons, show() shows the dialog.
package alert;

import android.content.Context;
import android.content.DialogInterface;

import g.f_2;

public class DialogBuilder {
    public final DialogParams params;
    public final int theme;

    public DialogBuilder(Context context, int theme) {
        this(new DialogParams(context), theme);
    }

    public DialogBuilder(DialogParams params, int theme) {
        this.params = params;
        this.theme = theme;
    }

    public DialogBuilder setTitle(CharSequence title) {
        params.title = title;
        return this;
    }

    public DialogBuilder setMessage(CharSequence message) {
        params.message = message;
        return this;
    }

    public DialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.positiveButtonText = text;
        params.positiveButtonListener = listener;
        return this;
    }

    public DialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.negativeButtonText = text;
        params.negativeButtonListener = listener;
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        params.cancelable = cancelable;
        return this;
    }

    public f_2 create() {
        return params.create(theme);
    }

    public f_2 show() {
        f_2 dialog = create();
        dialog.show();
        return dialog;
    }
}
