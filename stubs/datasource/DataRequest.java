// Stands in for the player library's data spec: the Uri to load.
package datasource;

import android.net.Uri;

public final class DataRequest {
    public final Uri uri;

    public DataRequest(Uri uri) {
        this.uri = uri;
    }
}
