// Stand-in for the analytics SDK's view text reader.
package binding;

import android.view.View;
import android.widget.TextView;

public final class ViewText {
    /** The text a view shows, or "". */
    public static String text(View view) {
        if (view instanceof TextView && ((TextView) view).getText() != null) {
            return ((TextView) view).getText().toString();
        }
        return "";
    }
}
