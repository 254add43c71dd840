// Stands in for the player library's format builder, as the caption descriptor fills it.
package media;

import java.util.List;

public final class FormatBuilder {
    public String mimeType;
    public String language;
    public int accessibilityChannel = -1;
    public List initializationData;
}
