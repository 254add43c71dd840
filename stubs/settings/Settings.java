// Stand-in for Crashlytics' parsed settings; settings.AppSettings holds their values.
package settings;

public class Settings extends AppSettings {
    public Settings(long expiresAt, SettingsData data) {
        super(expiresAt, data);
    }
}
