// Stand-in for a request queue's retry policy; nothing is sent, so it holds no settings.
package retry;

public class RetryPolicy {
}
