// Stand-in for a library's step that hands an observed value on to its owner's worker; no owner of that kind is made here.
package app.tasks;

public final class TaskRunnable implements Runnable {
    public final Object owner;
    public final Object value;
    public final int kind;
    public final boolean flag;

    public TaskRunnable(Object owner, Object value, int kind, boolean flag) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
    }
}
