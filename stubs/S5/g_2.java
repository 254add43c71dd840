// Stand-in for Firebase remote config's settings as its fetch reads them: b is the minimum fetch interval in seconds.
package S5;

public class g_2 {
    public final long b;

    public g_2(long minimumFetchIntervalInSeconds) {
        this.b = minimumFetchIntervalInSeconds;
    }
}
