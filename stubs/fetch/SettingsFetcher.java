// Stand-in for Crashlytics' settings download. Crash reporting sends nothing here, so no request goes out and no settings come back.
package fetch;

import http.HttpRequest;

import java.util.HashMap;

import org.json.JSONObject;

import settings.SettingsRequest;

public final class SettingsFetcher {
    public final String url;

    public SettingsFetcher(String url) {
        this.url = url;
    }

    /**
     * Only the instance id is set here; Crashlytics also adds the build version, display version
     * and source.
     */
    public static HashMap<String, String> buildParams(SettingsRequest request) {
        HashMap<String, String> params = new HashMap<>();
        if (request.instanceId != null) {
            params.put("instance", request.instanceId);
        }
        return params;
    }

    public static void applyHeaders(HttpRequest httpRequest, SettingsRequest request) {
    }

    /** No request is sent: there are no fetched settings. */
    public JSONObject fetch(HttpRequest request) throws java.io.IOException {
        return null;
    }
}
