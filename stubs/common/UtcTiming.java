// Stands in for a dash manifest's UTC timing element: scheme and value.
package common;

public final class UtcTiming {
    public final String scheme;
    public final String value;

    public UtcTiming(String scheme, String value) {
        this.scheme = scheme;
        this.value = value;
    }
}
