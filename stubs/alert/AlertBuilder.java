// Stand-in for androidx.appcompat.app.AlertDialog.Builder (as alert.AlertBuilder); see alert.DialogBuilder.
package alert;

import android.content.Context;

public class AlertBuilder extends DialogBuilder {
    public AlertBuilder(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public AlertBuilder setTitle(CharSequence title) {
        super.setTitle(title);
        return this;
    }
}
