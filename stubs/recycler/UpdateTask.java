// Stand-in for the social SDK's posted runnable: kind 4 runs the codeless matcher's activity update on the main thread.
package recycler;

import codeless.CodelessMatcher;

public final class UpdateTask implements Runnable {
    public final int kind;
    public final Object target;

    public UpdateTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ((CodelessMatcher) target).updateActivities();
    }
}
