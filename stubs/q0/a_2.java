// Stands in for the player library's assertions.
package q0;

public final class a_2 {
    /** Throws IllegalStateException when the expression is false. */
    public static void j(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
