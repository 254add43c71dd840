// Stand-in for an HTTP client's connection pool.
package u7;

import java.util.ArrayDeque;

public class g_2 {
    /** Idle connections kept. */
    public int a = 5;
    /** Keep-alive (nanos). */
    public long b = 300_000_000_000L;
    public final ArrayDeque d = new ArrayDeque();
    public boolean f;

    /** Calls still using the connection; 0 when idle. */
    public int a(y7.a_2 connection, long now) {
        // Always 0 in this stub; OkHttp counts the calls still referencing the connection and
        // prunes leaked ones.
        return 0;
    }
}
