// Stand-in for androidx.appcompat.app.AlertController.AlertParams under its short names: a context, d title,
// f message, k/l neutral text and listener, m cancelable, n dismiss listener; alert.DialogParams holds the rest.
package g;

import android.content.Context;
import android.content.DialogInterface;

import alert.DialogParams;

public class d_2 extends DialogParams {
    public final Context a;
    public CharSequence d;
    public CharSequence f;
    public CharSequence k;
    public DialogInterface.OnClickListener l;
    public boolean m = true;
    public DialogInterface.OnDismissListener n;

    public d_2(Context context) {
        super(context);
        this.a = context;
    }

    /** What is set under the short names goes in with the rest. */
    @Override
    public f_2 create(int theme) {
        if (d != null) {
            title = d;
        }
        if (f != null) {
            message = f;
        }
        if (k != null) {
            neutralButtonText = k;
            neutralButtonListener = l;
        }
        cancelable &= m;
        if (n != null) {
            onDismissListener = n;
        }
        return super.create(theme);
    }
}
