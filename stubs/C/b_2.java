// Stand-in for androidx.core.content.ContextCompat's colour lookup under its short name: a(context, id) is getColor.
package C;

import android.content.Context;

public class b_2 {
    public static int a(Context context, int id) {
        return context.getColor(id);
    }
}
