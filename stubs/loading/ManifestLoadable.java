// Stands in for the player library's manifest load: it reads the Uri and parses it into result.
package loading;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

import datasource.DataRequest;

public final class ManifestLoadable implements LoadTask {
    /** Reads the manifest from its stream. */
    public interface Parser {
        Object parse(Uri uri, InputStream stream) throws IOException;
    }

    /** The Uri read last, after redirects. */
    public static final class Source {
        public Uri lastUri;
    }

    public final long taskId;
    public final DataRequest dataSpec;
    public final int type;
    public final Source source = new Source();
    public final Parser parser;
    public final android.content.ContentResolver resolver;
    public volatile Object result;

    public ManifestLoadable(long taskId, DataRequest dataSpec, int type, Parser parser, android.content.ContentResolver resolver) {
        this.taskId = taskId;
        this.dataSpec = dataSpec;
        this.type = type;
        this.parser = parser;
        this.resolver = resolver;
    }

    @Override
    public void load() throws IOException {
        // Always the requested Uri here, and only Uris the ContentResolver can open are read; the
        // player library reads through a DataSource that follows redirects.
        source.lastUri = dataSpec.uri;
        try (InputStream stream = resolver.openInputStream(dataSpec.uri)) {
            result = parser.parse(dataSpec.uri, stream);
        }
    }
}
