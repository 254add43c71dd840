/*
 * Two lookup tables, filled once in the static block, for escaping characters below 128 in JSON
 * string output.
 */
package app.json;

/**
 * For each character below 128: 0 copies it as is, 1 writes escapeStrings[c], any other value is
 * the character written after a backslash.
 */
public final class JsonEscapes {
    public static final byte[] escapeMarkers = new byte[128];
    public static final String[] escapeStrings = new String[128];

    static {
        // Every control character below 32 gets marker 1 and an escape made of a backslash, u and
        // four lowercase hex digits, so 10 gives 000a after the u.
        for (int c = 0; c < 32; c++) {
            escapeMarkers[c] = 1;
            escapeStrings[c] = String.format("\\u%04x", c);
        }
        escapeMarkers['"'] = '"';
        escapeMarkers['\\'] = '\\';
        // These overwrite marker 1 for backspace, tab, newline, form feed and carriage return, so
        // those use the short letter forms, while their long strings remain in escapeStrings.
        escapeMarkers['\b'] = 'b';
        escapeMarkers['\t'] = 't';
        escapeMarkers['\n'] = 'n';
        escapeMarkers['\f'] = 'f';
        escapeMarkers['\r'] = 'r';
    }

    private JsonEscapes() {
    }
}
