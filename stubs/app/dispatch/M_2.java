// Stand-in for the billing client's result constants.
package app.dispatch;

public final class M_2 {
    /** Service timeout result. */
    public static final j2.j_2 l = new j2.j_2();
}
