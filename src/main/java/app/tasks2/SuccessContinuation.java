/*
 * Continuation that turns a value into a new Task.
 */
package app.tasks2;

public interface SuccessContinuation {
    Task fetchSettings(Object variable);
}
