package app.coach.ui;

/**
 * The title filter starts as an empty string and the sort starts at SortOrder.newest.
 */
public class TimelineViewModel extends androidx.lifecycle.T_2 {
    public final androidx.lifecycle.B_2 title = new androidx.lifecycle.B_2("");
    public final androidx.lifecycle.B_2 sort = new androidx.lifecycle.B_2(SortOrder.newest);
    public boolean changed = false;
}
