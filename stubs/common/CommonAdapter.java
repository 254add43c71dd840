// Stands in for several small library parsers picked by kind: 23 reads an xs:dateTime server time
// answer, 24 gives the crash reporter's default settings whatever the JSON holds.
package common;

import android.net.Uri;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;

import loading.ManifestLoadable;
import org.json.JSONObject;
import settings.Settings;
import settings.SettingsData;
import settings.SettingsTransform;

public class CommonAdapter implements ManifestLoadable.Parser, SettingsTransform {
    public final int kind;

    public CommonAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object parse(Uri uri, InputStream stream) throws IOException {
        String line = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8)).readLine();
        try {
            // A time with no offset throws here, whereas the player library's xs:dateTime parsing
            // takes it as UTC.
            return OffsetDateTime.parse(line.trim()).toInstant().toEpochMilli();
        } catch (DateTimeParseException | NullPointerException e) {
            throw new media.ParsingException(e);
        }
    }

    /** The default settings: cached for an hour, 8 custom exception events a session. */
    @Override
    public Settings parse(CommonAdapter clock, JSONObject json) {
        return new Settings(System.currentTimeMillis() + 3600 * 1000L, new SettingsData(8));
    }
}
