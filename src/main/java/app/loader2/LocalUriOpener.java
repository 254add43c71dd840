/*
 * One-method interface; i is given the Uri to open.
 */
package app.loader2;

import android.net.Uri;

/**
 * Opens local Uris.
 */
public interface LocalUriOpener {
    app.loader.e_2 i(Uri uri);
}
