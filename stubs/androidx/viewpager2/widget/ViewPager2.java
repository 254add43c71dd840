// Stand-in for androidx.viewpager2.widget.ViewPager2: shows the current page of its fragment adapter in itself
// (through the activity's fragment manager); setCurrentItem switches pages. No swiping animation.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager2.adapter.FragmentStateAdapter;

public class ViewPager2 extends FrameLayout {
    public FragmentStateAdapter adapter;
    public int currentItem;

    public ViewPager2(Context context) {
        this(context, null);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getId() == NO_ID) {
            setId(generateViewId());
        }
    }

    public void setAdapter(FragmentStateAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        showPage();
    }

    public FragmentStateAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        currentItem = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
        showPage();
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        // Ignores smoothScroll and always jumps straight to the page. AndroidX animates the scroll
        // when smoothScroll is true.
        setCurrentItem(item);
    }

    private void showPage() {
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        adapter.activity.getSupportFragmentManager().beginTransaction().replace(getId(), adapter.page(currentItem), "f" + currentItem).commitNow();
    }
}
