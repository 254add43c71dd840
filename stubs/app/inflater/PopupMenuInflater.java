// Stand-in for androidx.appcompat.view.SupportMenuInflater (as app.inflater.PopupMenuInflater); see inflater.MenuResourceInflater.
package app.inflater;

import android.content.Context;

public class PopupMenuInflater extends inflater.MenuResourceInflater {
    public PopupMenuInflater(Context context) {
        super(context);
    }
}
