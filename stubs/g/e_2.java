// Stand-in for androidx.appcompat.app.AlertDialog.Builder under its short names: a the params, a() creates and shows;
// alert.DialogBuilder does the work.
package g;

import android.content.Context;

import alert.DialogBuilder;

public class e_2 extends DialogBuilder {
    public final d_2 a;

    public e_2(Context context, int theme) {
        this(new d_2(context), theme);
    }

    private e_2(d_2 params, int theme) {
        super(params, theme);
        this.a = params;
    }

    /** Creates the dialog and shows it. */
    public f_2 a() {
        return show();
    }
}
