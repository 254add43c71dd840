// Stands in for AndroidX's activity-result contracts, picked by kind: what intent a launcher starts and what it makes of the result.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;

import result.ActivityResultData;

/**
 * Kind 1 picks content (input an Intent or a mime type, output the picked Uri or null), kind 2
 * opens a document (input an Intent or mime types, output the Uri or null), kind 4 starts an
 * activity for a result (input an Intent, output an ActivityResultData).
 */
public class ResultContract {
    public final int kind;

    public ResultContract(int kind) {
        this.kind = kind;
    }

    public Intent createIntent(Object input) {
        if (input instanceof Intent) {
            return (Intent) input;
        }
        if (kind == 1) {
            return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType((String) input);
        }
        return new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, input instanceof String ? new String[]{(String) input} : (String[]) input);
    }

    public Object parseResult(int resultCode, Intent data) {
        if (kind == 4) {
            return new ActivityResultData(resultCode, data);
        }
        return resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
    }
}
