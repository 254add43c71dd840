// Stand-in for androidx.appcompat.app.AlertDialog.Builder (as alerts.AlertBuilder); see alert.DialogBuilder.
package alerts;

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
