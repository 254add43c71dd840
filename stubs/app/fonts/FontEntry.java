// Stand-in for AndroidX's downloadable-font entry (FontsContractCompat.FontInfo): its weight and slant.
package app.fonts;

public final class FontEntry {
    public final int weight;
    public final boolean italic;

    public FontEntry(int weight, boolean italic) {
        this.weight = weight;
        this.italic = italic;
    }
}
