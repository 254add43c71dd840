// Stand-in for Crashlytics' step that writes a breadcrumb to the session log; crash reporting records nothing here.
package s5;

public final class l_2 implements Runnable {
    public final n_2 worker;
    public final long timestamp;
    public final String message;

    public l_2(n_2 worker, long timestamp, String message) {
        this.worker = worker;
        this.timestamp = timestamp;
        this.message = message;
    }

    @Override
    public void run() {
    }
}
