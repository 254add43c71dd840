// Stands in for the image loader's local Uri fetcher: mode 0 opens a file descriptor, any other mode a stream.
package fetcher;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.IOException;

public class SearchButtonClickListener extends Closer {
    public final int mode;
    public final Uri uri;
    public final ContentResolver resolver;

    public SearchButtonClickListener(int mode, Uri uri, ContentResolver resolver) {
        this.mode = mode;
        this.uri = uri;
        this.resolver = resolver;
    }

    @Override
    public Closeable open() throws IOException {
        Closeable result = mode == 0 ? resolver.openFileDescriptor(uri, "r") : resolver.openInputStream(uri);
        if (result == null) {
            throw new FileNotFoundException("Nothing opened for " + uri);
        }
        return result;
    }
}
