// Stands in for a media item: the Uri to play.
package n0;

import android.net.Uri;

public final class y_2 {
    public final Uri uri;

    public y_2(Uri uri) {
        this.uri = uri;
    }

    public static y_2 a(Uri uri) {
        return new y_2(uri);
    }
}
