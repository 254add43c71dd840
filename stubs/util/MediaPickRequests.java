// Stands in for the activity library's PickVisualMediaRequest (video only): the intent that opens a video document.
package util;

import android.content.Intent;

public final class MediaPickRequests {
    public static Intent create() {
        // Always the document picker here; androidx uses the system photo picker where the device
        // has one.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("video/*");
        return intent;
    }
}
