// Stand-in for androidx.appcompat.content.res.AppCompatResources under its short name: a(context, id) is getDrawable.
package d4;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class o4_2 {
    public static Drawable a(Context context, int id) {
        return context.getDrawable(id);
    }
}
