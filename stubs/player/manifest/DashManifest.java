// Stands in for a dash manifest.
package player.manifest;

public final class DashManifest {
    public final boolean dynamic;

    public DashManifest(boolean dynamic) {
        this.dynamic = dynamic;
    }
}
