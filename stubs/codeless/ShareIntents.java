// Stand-in for the compat share helper that copies a send intent's streams into its clip data.
package codeless;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

public final class ShareIntents {

    /** Puts the streams in the intent's clip data and grants read access to them. */
    public static void attachClipData(Intent intent, ArrayList streams) {
        ClipData clip = null;
        for (Object stream : streams) {
            ClipData.Item item = new ClipData.Item((Uri) stream);
            if (clip == null) {
                clip = new ClipData(null, new String[]{intent.getType()}, item);
            } else {
                clip.addItem(item);
            }
        }
        intent.setClipData(clip);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
