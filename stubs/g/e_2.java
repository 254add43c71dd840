// Stand-in for androidx.appcompat.app.AlertDialog.Builder under its short names: a the params, a() creates and shows.
package g;

import android.content.Context;

public class e_2 {
    public final d_2 a;
    public final int theme;

    public e_2(Context context, int theme) {
        this.a = new d_2(context);
        this.theme = theme;
    }

    /** Creates the dialog and shows it. */
    public f_2 a() {
        f_2 dialog = a.create(theme);
        dialog.show();
        return dialog;
    }
}
