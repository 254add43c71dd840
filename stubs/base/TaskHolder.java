// Stand-in for the task library's cancellation token.
package base;

public class TaskHolder {
    public Object task;
}
