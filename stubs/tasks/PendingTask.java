// Stand-in for the Play services Task type as a continuation receives it; tasks.Task and app.tasks2.Task are its kinds.
package tasks;

public abstract class PendingTask {
}
