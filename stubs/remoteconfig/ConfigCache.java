// Stand-in for Firebase remote config's store of one set of values (fetched or activated).
package remoteconfig;

import app.tasks2.Task;

import java.util.Map;

public final class ConfigCache {
    /** The stored values, or null while none are stored. */
    public Map<String, String> values;

    /** A finished task with the stored values (null when none). */
    public Task b() {
        return taskutil.Tasks.forResult(this.values);
    }
}
