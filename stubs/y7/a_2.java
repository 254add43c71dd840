// Stand-in for an HTTP client's pooled connection.
package y7;

import java.net.Socket;

public class a_2 {
    public Socket c;
    /** Idle since (nanos). */
    public long l;
}
