// Stand-in for androidx.appcompat.content.res.AppCompatResources: getDrawable.
package androidx.appcompat.content.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class AppCompatResources {
    /**
     * Skips AppCompat's vector and tint handling.
     */
    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
