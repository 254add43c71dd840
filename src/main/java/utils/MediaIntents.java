/*
 * Builds a Storage Access Framework open-document intent for a single openable video of any
 * subtype.
 */
package utils;

import android.content.Intent;

/**
 * Intents for picking media.
 */
public final class MediaIntents {
    private MediaIntents() {
    }

    /** Picks one video from the device's documents. */
    public static Intent createPickIntent() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        // CATEGORY_OPENABLE restricts the picker to documents that can be opened as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("video/*");
        return intent;
    }
}
