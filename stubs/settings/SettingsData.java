// Stand-in for Crashlytics' session settings: how many events a session keeps.
package settings;

public final class SettingsData {
    public final int maxEvents;

    public SettingsData(int maxEvents) {
        this.maxEvents = maxEvents;
    }
}
