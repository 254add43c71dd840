// Stands in for AndroidX ActivityResultLauncher (short name d.g_2); the work is in activityresult.ActivityResultLauncher.
package d;

import android.app.Activity;

import activityresult.ActivityResultLauncher;
import androidx.fragment.app.ResultContract;

public class g_2 extends ActivityResultLauncher {
    public g_2(Activity activity, ResultContract contract, int requestCode) {
        super(activity, contract, requestCode);
    }
}
