/*
 * Shared executors built once at class load: a serial one named for the main thread, and a
 * background one.
 */
package app.tasks2;

import background.BackgroundExecutor;

import executors.SerialExecutor;

public abstract class TaskExecutors {
    public static final SerialExecutor MAIN_THREAD = new SerialExecutor(4);
    public static final BackgroundExecutor BACKGROUND = new BackgroundExecutor(2);
}
