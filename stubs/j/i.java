// Stand-in for androidx.appcompat.view.SupportMenuInflater (as j.i); see inflater.MenuResourceInflater.
package j;

import android.content.Context;

public class i extends inflater.MenuResourceInflater {
    public i(Context context) {
        super(context);
    }
}
