// Stands in for the player's playback error: an error code (a) and a message.
package n0;

public class G_2 extends Exception {
    public final int a;

    public G_2(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.a = errorCode;
    }
}
