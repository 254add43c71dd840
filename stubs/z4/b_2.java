// Stand-in for com.google.android.material.dialog.MaterialAlertDialogBuilder under its short names:
// d(title), c(text, listener) positive button, b(text, listener) negative button, a() shows.
package z4;

import android.content.Context;
import android.content.DialogInterface;

import g.e_2;

public class b_2 extends e_2 {
    public b_2(Context context, int theme) {
        super(context, theme);
    }

    public b_2 d(CharSequence title) {
        setTitle(title);
        return this;
    }

    public b_2 c(CharSequence text, DialogInterface.OnClickListener listener) {
        setPositiveButton(text, listener);
        return this;
    }

    public b_2 b(CharSequence text, DialogInterface.OnClickListener listener) {
        setNegativeButton(text, listener);
        return this;
    }
}
