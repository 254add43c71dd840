// Stand-in for androidx.appcompat.app.AlertDialog.Builder (as dialogs.AlertBuilder); see alert.DialogBuilder.
package dialogs;

import android.content.Context;

public class AlertBuilder extends alert.DialogBuilder {
    public AlertBuilder(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public AlertBuilder setTitle(CharSequence title) {
        super.setTitle(title);
        return this;
    }
}
