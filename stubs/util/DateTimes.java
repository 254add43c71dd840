// Stand-in for the media library's ISO 8601 date-time parser.
package util;

import java.time.OffsetDateTime;
import java.time.LocalDateTime;
import java.time.ZoneOffset;

import media.ParsingException;

public final class DateTimes {
    /** Milliseconds since the epoch of an xs:dateTime; no zone means UTC. */
    public static long parseDateTime(String value) throws ParsingException {
        try {
            return OffsetDateTime.parse(value).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            try {
                return LocalDateTime.parse(value).toInstant(ZoneOffset.UTC).toEpochMilli();
            } catch (RuntimeException notADate) {
                throw new ParsingException(notADate);
            }
        }
    }
}
