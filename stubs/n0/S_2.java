// Stands in for the player's timeline: empty, or one item with one period.
package n0;

public final class S_2 {
    public static final S_2 a = new S_2(null);

    public final Object uid;

    public S_2(Object uid) {
        this.uid = uid;
    }

    /** Whether the timeline is empty. */
    public boolean p() {
        return uid == null;
    }

    /** Index of the period with the uid, or -1. */
    public int b(Object periodUid) {
        return uid != null && uid.equals(periodUid) ? 0 : -1;
    }

    /** Fills period with the period at index. */
    public P_2 f(int index, P_2 period, boolean setIds) {
        period.b = setIds ? uid : null;
        period.c = 0;
        return period;
    }
}
