// Stand-in for Crashlytics' source of the current settings.
package config;

import settings.Settings;

public interface SettingsProvider {
    Settings getSettings();
}
