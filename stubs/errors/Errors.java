// Stand-in for a library's error helpers: the exception for a value a caller did not expect.
package errors;

public final class Errors {
    public static RuntimeException unexpected(Object value) {
        return new IllegalStateException("Unexpected value: " + value);
    }
}
