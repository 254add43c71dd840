// Stand-in for Crashlytics' reader of version 3 settings: cache duration and the session's event limit.
package transform;

import common.CommonAdapter;

import org.json.JSONObject;

import settings.Settings;
import settings.SettingsData;
import settings.SettingsTransform;

public final class SettingsV3Transform implements SettingsTransform {
    @Override
    public Settings parse(CommonAdapter clock, JSONObject json) {
        // Ignores clock; Crashlytics takes the current time from that argument instead.
        long expiresAt = json.has("expires_at") ? json.optLong("expires_at")
                : System.currentTimeMillis() + json.optInt("cache_duration", 3600) * 1000L;
        JSONObject session = json.optJSONObject("session");
        int maxEvents = session != null ? session.optInt("max_custom_exception_events", 8) : 8;
        return new Settings(expiresAt, new SettingsData(maxEvents));
    }
}
