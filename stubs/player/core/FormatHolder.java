// Stands in for the player library's holder of a read format.
package player.core;

public final class FormatHolder {
    public player.common.Analytics format;
}
