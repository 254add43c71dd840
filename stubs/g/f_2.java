// Stand-in for androidx.appcompat.app.AlertDialog: the platform alert dialog that the builders create and show.
package g;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class f_2 extends AlertDialog {
    public f_2(Context context, int theme) {
        super(context, theme);
    }

    /** Sets one button (DialogInterface.BUTTON_POSITIVE, _NEGATIVE or _NEUTRAL) when it has a text. */
    public final void button(int which, CharSequence text, DialogInterface.OnClickListener listener) {
        if (text != null) {
            setButton(which, text, listener);
        }
    }
}
