// Stands in for the dash source's parser of an ISO 8601 server time answer.
package dash;

import android.net.Uri;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.format.DateTimeParseException;

import loading.ManifestLoadable;

public final class IsoTimeParser implements ManifestLoadable.Parser {
    @Override
    public Object parse(Uri uri, InputStream stream) throws IOException {
        String line = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8)).readLine();
        try {
            return Instant.parse(line.trim()).toEpochMilli();
        } catch (DateTimeParseException | NullPointerException e) {
            throw new media.ParsingException(e);
        }
    }
}
