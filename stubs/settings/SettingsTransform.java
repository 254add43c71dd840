// Stand-in for Crashlytics' settings JSON reader of one settings version.
package settings;

import common.CommonAdapter;

import org.json.JSONObject;

public interface SettingsTransform {
    Settings parse(CommonAdapter clock, JSONObject json) throws org.json.JSONException;
}
