// Stand-in for androidx.core.content.ContextCompat under its short names: a(context, permission) is
// checkSelfPermission, c(context, id) getColorStateList.
package C;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Process;

public class f_2 {
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static ColorStateList c(Context context, int id) {
        return context.getColorStateList(id);
    }
}
