// Stands in for the player library's utilities: the SDK level (a).
package q0;

import android.os.Build;

public final class v_2 {
    public static final int a = Build.VERSION.SDK_INT;
}
