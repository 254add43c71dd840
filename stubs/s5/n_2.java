// Stand-in for Crashlytics' background worker; its queue runs the steps in place.
package s5;

public final class n_2 {
    public final Queue e = new Queue();

    public static final class Queue {
        public void d(Runnable step) {
            step.run();
        }
    }
}
