// Stand-in for androidx.core.content.ContextCompat.getColor: a colour resource in the context's theme.
package theme;

import android.content.Context;

public class ThemeColors {
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
