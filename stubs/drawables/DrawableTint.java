// Stand-in for androidx.core.graphics.drawable.DrawableCompat.setTint: tints a drawable with one colour.
package drawables;

import android.graphics.drawable.Drawable;

public class DrawableTint {
    public static void tint(Drawable drawable, int color) {
        drawable.setTint(color);
    }
}
