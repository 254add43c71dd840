// Stand-in for androidx.appcompat.app.AlertController.AlertParams under its short names: a context, d title,
// f message, g/h positive text and listener, i/j negative, k/l neutral, m cancelable, n dismiss listener.
package g;

import android.content.Context;
import android.content.DialogInterface;

import alert.DialogParams;

public class d_2 {
    public final Context a;
    public CharSequence d;
    public CharSequence f;
    public CharSequence g;
    public DialogInterface.OnClickListener h;
    public CharSequence i;
    public DialogInterface.OnClickListener j;
    public CharSequence k;
    public DialogInterface.OnClickListener l;
    public boolean m = true;
    public DialogInterface.OnDismissListener n;

    public d_2(Context context) {
        this.a = context;
    }

    public f_2 create(int theme) {
        DialogParams params = new DialogParams(a);
        params.title = d;
        params.message = f;
        params.positiveButtonText = g;
        params.positiveButtonListener = h;
        params.negativeButtonText = i;
        params.negativeButtonListener = j;
        params.neutralButtonText = k;
        params.neutralButtonListener = l;
        params.cancelable = m;
        params.onDismissListener = n;
        return params.create(theme);
    }
}
