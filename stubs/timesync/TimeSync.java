// Stands in for the player library's server clock sync: whether it is known and the offset.
package timesync;

public final class TimeSync {
    public static final Object LOCK = new Object();
    public static boolean initialized;
    public static long offsetMs;
}
