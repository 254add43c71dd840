// Stand-in for Firebase remote config's settings builder.
package config;

public final class ConfigSettingsBuilder {
    public final int kind;
    public long fetchTimeoutInSeconds;
    public long minimumFetchIntervalInSeconds;

    public ConfigSettingsBuilder(int kind) {
        this.kind = kind;
    }
}
