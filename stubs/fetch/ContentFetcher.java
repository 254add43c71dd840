// Stand-in for the image loader's content-URI fetcher: opens the content's stream through the resolver.
package fetch;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class ContentFetcher extends fetcher.Closer implements Fetcher {
    public final ContentResolver resolver;
    public final Uri uri;
    public final int kind;

    public ContentFetcher(ContentResolver resolver, Uri uri, int kind) {
        this.resolver = resolver;
        this.uri = uri;
        this.kind = kind;
    }

    @Override
    public Closeable open() throws IOException {
        Closeable stream = this.resolver.openInputStream(this.uri);
        if (stream == null) {
            throw new FileNotFoundException("No content at " + this.uri);
        }
        return stream;
    }
}
