// Stand-in for the support library's ThemeUtils.checkAppCompatTheme: logs when a themed widget sits in a theme without an action-bar setting.
package view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.Log;
import android.view.View;

public final class ThemeCheck {
    private ThemeCheck() {
    }

    public static void check(Context context, View view) {
        // Checks the platform windowActionBar, not the AppCompat attribute that ThemeUtils tests.
        TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.windowActionBar});
        try {
            if (!a.hasValue(0)) {
                Log.e("ThemeUtils", "View " + view.getClass() + " is an AppCompat widget that can only be used with a Theme.AppCompat theme (or descendant).");
            }
        } finally {
            a.recycle();
        }
    }
}
