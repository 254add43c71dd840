// Stand-in for the HTTP client's message helper.
package messages;

public final class Messages {
    public static String format(String... parts) {
        return String.join("", parts);
    }
}
