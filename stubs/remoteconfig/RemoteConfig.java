// Stand-in for Firebase remote config. No server answers here: a fetch gets no values, so the app's defaults are served.
package remoteconfig;

import app.tasks2.Task;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class RemoteConfig {
    /** Runs the config's own steps; directly, since none of them wait on a server. */
    public final Executor c = Runnable::run;
    /** Values from the last fetch, not yet activated. */
    public final ConfigCache d = new ConfigCache();
    /** Activated values. */
    public final ConfigCache e = new ConfigCache();
    public final Map<String, Object> defaults = new HashMap<>();
    public S5.g_2 settings;

    /** Sets the values served while none are activated for a key. */
    public Task setDefaultsAsync(Map<String, Object> defaults) {
        this.defaults.clear();
        this.defaults.putAll(defaults);
        return taskutil.Tasks.forResult(null);
    }

    /** Fetches with the given minimum interval: with no server the fetch brings an empty set of values. */
    public Task a(long minimumFetchIntervalInSeconds) {
        this.d.values = new HashMap<>();
        return taskutil.Tasks.forResult(null);
    }

    /** The activated value, else the default, read as a boolean; false when neither exists. */
    public boolean getBoolean(String key) {
        Map<String, String> active = this.e.values;
        Object value = active != null ? active.get(key) : null;
        if (value == null) {
            value = this.defaults.get(key);
        }
        // Only "true", in any case, counts as true here; Firebase also reads values such as "1",
        // "yes" and "on" as true.
        return value != null && Boolean.parseBoolean(value.toString());
    }
}
