// Stand-in for Crashlytics' session configuration.
package config;

public class Config {
}
