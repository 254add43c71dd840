// Stand-in for Firebase remote config's activation step: moves freshly fetched values into the activated set.
package E0;

import app.tasks2.Task;
import app.tasks2.ThrowingContinuation;

import java.util.Map;

public final class K_2 implements ThrowingContinuation {
    public final S5.b_2 config;
    public final Task fetchedTask;
    public final Task activeTask;
    public final int kind;

    public K_2(S5.b_2 config, Task fetchedTask, Task activeTask, int kind) {
        this.config = config;
        this.fetchedTask = fetchedTask;
        this.activeTask = activeTask;
        this.kind = kind;
    }

    /** A task with true when fetched values were activated, false when there were none to activate. */
    @Override
    public Object call(Task task) {
        if (!this.fetchedTask.isSuccessful() || this.fetchedTask.getResult() == null) {
            return taskutil.Tasks.forResult(Boolean.FALSE);
        }
        this.config.e.values = (Map<String, String>) this.fetchedTask.getResult();
        this.config.d.values = null;
        return taskutil.Tasks.forResult(Boolean.TRUE);
    }
}
