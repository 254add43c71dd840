// Stand-in for the crash reporter's file naming.
package text;

public final class FileNames {
    public static String build(String prefix, String number, String suffix) {
        return prefix + number + suffix;
    }
}
