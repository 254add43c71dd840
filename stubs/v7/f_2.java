// Stand-in for an HTTP client's utilities.
package v7;

import java.io.Closeable;
import java.net.Socket;

public final class f_2 {
    /** Closes the socket, ignoring errors. */
    public static void d(Socket socket) {
        if (socket != null) {
            try {
                // Swallows runtime exceptions too, while OkHttp rethrows them apart from a known
                // Android socket case.
                socket.close();
            } catch (Exception ignored) {
            }
        }
    }
}
