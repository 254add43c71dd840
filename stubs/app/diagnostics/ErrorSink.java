// Stand-in for Play Core's tagged logger of a binder callback; it records nothing.
package app.diagnostics;

public final class ErrorSink {
    public final String tag;
    public final int level;

    public ErrorSink(String tag, int level) {
        this.tag = tag;
        this.level = level;
    }
}
