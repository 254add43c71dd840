// Stand-in for androidx.appcompat.view.SupportMenuInflater (as inflater.PopupMenuInflater); see inflater.MenuResourceInflater.
package inflater;

import android.content.Context;

public class PopupMenuInflater extends MenuResourceInflater {
    public PopupMenuInflater(Context context) {
        super(context);
    }
}
