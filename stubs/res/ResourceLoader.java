// Stands in for the support library's AppCompatResources.getDrawable: a drawable resource in a context's theme.
package res;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class ResourceLoader {
    public static Drawable getDrawable(Context context, int id) {
        // Uses the platform call alone, without AppCompat's drawable manager and its tinting.
        return context.getDrawable(id);
    }
}
