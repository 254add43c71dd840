// Stand-in for the billing client's in-app message result.
package app.dispatch;

public class MessageResult {
    public final int responseCode;

    public MessageResult(int responseCode) {
        this.responseCode = responseCode;
    }
}
