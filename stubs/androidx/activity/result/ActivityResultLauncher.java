// Stands in for AndroidX ActivityResultLauncher: starts the contract's intent for a result; the activity hands the result to the callback.
package androidx.activity.result;

import android.app.Activity;

import androidx.fragment.app.ResultContract;

public class ActivityResultLauncher {
    public final Activity activity;
    public final ResultContract contract;
    public final int requestCode;

    public ActivityResultLauncher(Activity activity, ResultContract contract, int requestCode) {
        this.activity = activity;
        this.contract = contract;
        this.requestCode = requestCode;
    }

    /**
     * Unlike AndroidX's registry-generated request code, this uses the constructor's requestCode.
     */
    public void launch(Object input) {
        activity.startActivityForResult(contract.createIntent(input), requestCode);
    }
}
