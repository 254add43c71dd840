// Stand-in for AndroidX's permission check (ContextCompat.checkSelfPermission).
package content;

import android.content.Context;

public final class PermissionChecker {
    private PermissionChecker() {
    }

    /** 0 (PERMISSION_GRANTED) or -1 (PERMISSION_DENIED). */
    public static int checkSelfPermission(Context context, String permission) {
        // Context.checkSelfPermission exists only from API 23; ContextCompat also checks on older
        // versions, which this stub does not.
        return context.checkSelfPermission(permission);
    }
}
