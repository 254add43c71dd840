// Stand-in for androidx.appcompat.app.AlertDialog.Builder (as dialog.DialogBuilder); see alert.DialogBuilder.
package dialog;

import android.content.Context;

public class DialogBuilder extends alert.DialogBuilder {
    public DialogBuilder(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public DialogBuilder setTitle(CharSequence title) {
        super.setTitle(title);
        return this;
    }
}
