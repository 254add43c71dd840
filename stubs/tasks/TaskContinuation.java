// Stand-in for the Play services Continuation interface: makes a value from a finished task.
package tasks;

public interface TaskContinuation {
    Object then(PendingTask task) throws Exception;
}
