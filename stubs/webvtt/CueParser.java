// Stands in for the WebVTT cue parser: cue settings, and cue text without tags and entities.
package webvtt;

import java.util.List;
import java.util.regex.Pattern;

public final class CueParser {
    public static final Pattern HEADER_PATTERN = Pattern.compile("^(\\S+)\\s+-->\\s+(\\S+)(.*)?$");

    /** Reads line:, position:, align: and size: settings. */
    public static void parseSettings(String settings, CueSettings out) {
        for (String setting : settings.trim().split("\\s+")) {
            int colon = setting.indexOf(':');
            if (colon <= 0) {
                continue;
            }
            String name = setting.substring(0, colon);
            // Drops the part after the comma, which WebvttCueParser reads as the line or position
            // anchor.
            String value = setting.substring(colon + 1).split(",")[0];
            try {
                if (name.equals("line")) {
                    out.lineType = value.endsWith("%") ? 0 : 1;
                    out.line = Float.parseFloat(value.replace("%", "")) / (value.endsWith("%") ? 100f : 1f);
                } else if (name.equals("position")) {
                    out.position = Float.parseFloat(value.replace("%", "")) / 100f;
                } else if (name.equals("size")) {
                    out.size = Float.parseFloat(value.replace("%", "")) / 100f;
                } else if (name.equals("align")) {
                    // Folds left into start and right into end; WebvttCueParser keeps all five
                    // alignments apart.
                    out.align = value.equals("start") || value.equals("left") ? 0 : value.equals("end") || value.equals("right") ? 2 : 1;
                }
            } catch (NumberFormatException ignored) {
                // An unreadable setting is skipped.
            }
        }
    }

    /** The text without tags, with the entities decoded. */
    public static CharSequence parseText(String id, String markup, List styles) {
        return markup.replaceAll("<[^>]*>", "").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&nbsp;", " ").replace("&amp;", "&");
    }
}
