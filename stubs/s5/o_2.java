// Stand-in for Crashlytics' receiver of analytics events as breadcrumbs.
package s5;

public final class o_2 {
    public final q_2 a;

    public o_2(q_2 logger) {
        this.a = logger;
    }
}
