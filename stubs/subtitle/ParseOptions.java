// Stands in for the player library's subtitle parse options.
package subtitle;

public final class ParseOptions {
    public static final ParseOptions ALL = new ParseOptions();
}
