// Stand-in for kotlin.ResultKt under its short name: b(exception) is createFailure, the failed result a
// continuation is resumed with.
package d4;

public class r_2 {
    public static Object b(Exception exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
