/*
 * Holds a timeline's title (starting empty) and sort order (starting at SortOrder.newest) as
 * LiveData, plus a plain changed flag.
 */
package app.coach.ui;

public class TimelineViewModel extends androidx.lifecycle.ViewModel {
    public final androidx.lifecycle.MutableLiveData title = new androidx.lifecycle.MutableLiveData("");
    public final androidx.lifecycle.MutableLiveData sort = new androidx.lifecycle.MutableLiveData(SortOrder.newest);
    public boolean changed = false;
}
