// Stand-in for the Kotlin string concatenation helper.
package strings;

public final class StringUtils {
    public static String append(String first, String second) {
        return first + second;
    }
}
