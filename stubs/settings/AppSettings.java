// Stand-in for Crashlytics' settings as its settings fetch stores them: when they expire and the session limits.
package settings;

public class AppSettings {
    public final long expiresAt;
    public final SettingsData data;

    public AppSettings(long expiresAt, SettingsData data) {
        this.expiresAt = expiresAt;
        this.data = data;
    }
}
