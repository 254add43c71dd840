// Stand-in for androidx.appcompat.app.AlertDialog.Builder (as dialogs.AlertDialogBuilder); see alert.DialogBuilder.
package dialogs;

import android.content.Context;

public class AlertDialogBuilder extends alert.DialogBuilder {
    public AlertDialogBuilder(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public AlertDialogBuilder setTitle(CharSequence title) {
        super.setTitle(title);
        return this;
    }
}
