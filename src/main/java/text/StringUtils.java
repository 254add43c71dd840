/*
 * Joins strings with the + operator, so a null argument is joined as the four letters "null"
 * rather than throwing.
 */
package text;

/**
 * String joining helpers.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** Appends both strings to builder and returns the whole text. */
    public static String concat(StringBuilder builder, String first, String second) {
        // The builder keeps what was appended, so a caller that reuses it sees any earlier content
        // followed by both strings.
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
