/*
 * Edge-to-edge helpers that add window insets to a view's padding through an apply-insets
 * listener.
 */
package codeless;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

/** Edge to edge: pads a view by the system bars' insets on the chosen sides. */
public final class ViewUtils {
    /** Pads the view on every side. */
    public static void apply(View view) {
        applyInsets(view, Boolean.TRUE, Boolean.TRUE, Boolean.TRUE, Boolean.TRUE);
    }

    /** Adds the system bars' insets to the view's own padding on the sides marked true. */
    public static void applyInsets(View view, Boolean left, Boolean top, Boolean right, Boolean bottom) {
        // The starting padding is captured once, so each new insets pass adds to it instead of
        // piling on top of earlier insets.
        int paddingLeft = view.getPaddingLeft();
        int paddingTop = view.getPaddingTop();
        int paddingRight = view.getPaddingRight();
        int paddingBottom = view.getPaddingBottom();
        view.setOnApplyWindowInsetsListener((v, windowInsets) -> {
            // Display cutouts count as well, so content avoids a cutout as well as the system
            // bars.
            Insets bars = windowInsets.getInsets(WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout());
            // The sides are boxed Booleans unboxed here, so passing null throws
            // NullPointerException.
            v.setPadding(paddingLeft + (left ? bars.left : 0), paddingTop + (top ? bars.top : 0),
                    paddingRight + (right ? bars.right : 0), paddingBottom + (bottom ? bars.bottom : 0));
            return windowInsets;
        });
        // Asks for an insets pass now, so the padding is applied without waiting for another
        // change.
        view.requestApplyInsets();
    }
}
