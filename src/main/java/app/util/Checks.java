/*
 * Static guards that throw unchecked exceptions. checkState throws IllegalStateException on false,
 * optionally with a message. notNull throws NullPointerException on null and otherwise returns its
 * argument, so it can wrap an expression inline.
 */
package app.util;

/**
 * Argument and state checks that throw when they fail.
 */
public final class Checks {
    private Checks() {
    }

    public static void checkState(boolean state) {
        if (!state) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(String message, boolean state) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }

    public static <T> T notNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
