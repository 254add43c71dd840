// Stand-in for androidx.appcompat.view.SupportMenuInflater: inflates a menu XML resource into a menu.MenuModel
// (the platform's MenuInflater does the parsing).
package inflater;

import android.content.Context;
import android.view.MenuInflater;

public class MenuResourceInflater extends MenuInflater {
    public MenuResourceInflater(Context context) {
        super(context);
    }
}
