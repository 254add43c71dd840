// Stand-in for androidx.appcompat.view.menu.MenuBuilder under its short name; see menu.MenuModel.
package k;

import android.content.Context;

import menu.MenuModel;

public class l_2 extends MenuModel {
    public l_2(Context context) {
        super(context);
    }
}
