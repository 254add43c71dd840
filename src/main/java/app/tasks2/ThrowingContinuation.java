/*
 * Computes a value from a Task and may throw checked exceptions.
 */
package app.tasks2;

public interface ThrowingContinuation {
    Object call(Task task) throws Exception;
}
