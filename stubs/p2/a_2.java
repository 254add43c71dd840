// Stands in for the image loader's local Uri fetcher under its short name.
package p2;

import android.content.ContentResolver;
import android.net.Uri;

public final class a_2 extends fetcher.SearchButtonClickListener {
    public a_2(ContentResolver resolver, Uri uri, int mode) {
        super(mode, uri, resolver);
    }
}
