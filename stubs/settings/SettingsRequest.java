// Stand-in for Crashlytics' settings request: the app's installation id.
package settings;

public final class SettingsRequest {
    public final String instanceId;

    public SettingsRequest(String instanceId) {
        this.instanceId = instanceId;
    }
}
