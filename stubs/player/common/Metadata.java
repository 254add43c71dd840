// Stands in for the player library's decoded metadata entries.
package player.common;

public final class Metadata {
    public final Object[] entries;

    public Metadata(Object... entries) {
        this.entries = entries;
    }
}
