// Stand-in for AndroidX's font request (FontResourcesParserCompat's provider entry): what to ask a font provider for.
package app.fontresources;

public final class FontRequest {
    public final String query;

    public FontRequest(String query) {
        this.query = query;
    }
}
