// Stand-in for Firebase remote config's settings: fetch timeout and minimum fetch interval.
package remoteconfig;

import config.ConfigSettingsBuilder;

public final class RemoteConfigSettings extends S5.g_2 {
    public final long fetchTimeoutInSeconds;

    public RemoteConfigSettings(ConfigSettingsBuilder builder) {
        super(builder.minimumFetchIntervalInSeconds);
        this.fetchTimeoutInSeconds = builder.fetchTimeoutInSeconds;
    }
}
