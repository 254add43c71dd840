// Stand-in for Crashlytics' breadcrumb logger: its start time and worker.
package s5;

public final class q_2 {
    /** When logging started, in milliseconds. */
    public final long d;
    public final n_2 g;

    public q_2(long startTime, n_2 worker) {
        this.d = startTime;
        this.g = worker;
    }
}
