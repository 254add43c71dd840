// Stand-in for the Play services Tasks.whenAllSuccess step that gathers the finished tasks' results.
package taskutil;

import java.util.ArrayList;
import java.util.List;

public class TaskGroups {
    /** The results of the given finished tasks, in their order. */
    public static List<Object> combine(List<?> tasks) {
        ArrayList<Object> results = new ArrayList<>();
        for (Object task : tasks) {
            results.add(((tasks.Task) task).getResult());
        }
        return results;
    }
}
