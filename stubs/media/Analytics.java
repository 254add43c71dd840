// Stands in for the player library's format: the track's mime type, language, channel and setup data.
package media;

import java.util.Collections;
import java.util.List;

public final class Analytics {
    public final String mimeType;
    public final String language;
    public final int accessibilityChannel;
    public final List initializationData;

    public Analytics(FormatBuilder builder) {
        this.mimeType = builder.mimeType;
        this.language = builder.language;
        this.accessibilityChannel = builder.accessibilityChannel;
        this.initializationData = builder.initializationData == null ? Collections.emptyList() : builder.initializationData;
    }
}
