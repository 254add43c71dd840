// Stand-in for androidx.recyclerview.widget.RecyclerView: creates and binds one holder per adapter item and lays
// the rows out as a list or a grid; a change notified by the adapter rebinds; a vertical drag scrolls. No recycling.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

import recycler.AppStore;

public class RecyclerView extends ViewGroup {
    public Adapter adapter;
    public LinearLayoutManager layoutManager;
    public final ArrayList<ViewHolder> holders = new ArrayList<>();
    /** Height of all rows, and where the current drag last was. */
    private int contentHeight;
    private float lastY;
    private boolean dragging;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) {
            adapter.observable.lists.remove(this);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.observable.lists.add(this);
        }
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LinearLayoutManager manager) {
        layoutManager = manager;
        requestLayout();
    }

    /** Drops every row and creates and binds one holder per item again. */
    public void rebuild() {
        removeAllViews();
        holders.clear();
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            int type = adapter.getItemViewType(i);
            ViewHolder holder = adapter.onCreateViewHolder(this, type);
            holder.viewType = type;
            holder.position = i;
            holders.add(holder);
            addView(holder.itemView);
            adapter.onBindViewHolder(holder, i);
        }
        requestLayout();
    }

    /** Binds the row at position again, or rebuilds when its holder no longer fits the item. */
    public void rebind(int position) {
        if (adapter == null || position < 0) {
            return;
        }
        if (position >= holders.size() || adapter.getItemCount() != holders.size()
                || adapter.getItemViewType(position) != holders.get(position).viewType) {
            rebuild();
            return;
        }
        adapter.onBindViewHolder(holders.get(position), position);
    }

    private int spans() {
        // Without a layout manager, this stub still lays every row out in one column. AndroidX
        // skips measuring and layout then, and shows no rows.
        return layoutManager == null ? 1 : layoutManager.getSpanCount();
    }

    private boolean horizontal() {
        return layoutManager != null && layoutManager.orientation == LinearLayoutManager.HORIZONTAL;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int spans = spans();
        int cellWidth = innerWidth / spans;
        int total = 0;
        int rowHeight = 0;
        int rowWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int margins = lp.leftMargin + lp.rightMargin;
            int childWidthSpec;
            if (horizontal()) {
                childWidthSpec = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            } else if (lp.width == 0 && lp.height == 0) {
                childWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY);
            } else {
                childWidthSpec = lp.width >= 0 && spans == 1 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(Math.max(0, cellWidth - margins), MeasureSpec.EXACTLY);
            }
            int childHeightSpec = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidthSpec, childHeightSpec);
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (horizontal()) {
                rowWidth += child.getMeasuredWidth() + margins;
                rowHeight = Math.max(rowHeight, h);
            } else if (i % spans == 0) {
                total += rowHeight;
                rowHeight = h;
            } else {
                rowHeight = Math.max(rowHeight, h);
            }
        }
        total += rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? rowWidth : width,
                resolveSize(total, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int spans = spans();
        int cellWidth = Math.max(0, r - l - getPaddingLeft() - getPaddingRight()) / spans;
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            if (horizontal()) {
                int left = x + lp.leftMargin;
                child.layout(left, y + lp.topMargin, left + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
                x = left + child.getMeasuredWidth() + lp.rightMargin;
                continue;
            }
            int column = i % spans;
            if (column == 0 && i > 0) {
                y += rowHeight;
                rowHeight = 0;
            }
            int left = getPaddingLeft() + column * cellWidth + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        contentHeight = y + rowHeight + getPaddingBottom();
        scrollTo(0, Math.max(0, Math.min(getScrollY(), contentHeight - (b - t))));
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return direction < 0 ? getScrollY() > 0 : getScrollY() < contentHeight - getHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // A horizontal list never starts a drag here, so it does not scroll. A vertical drag only
        // follows the finger. AndroidX scrolls horizontal lists sideways and flings after a drag,
        // and this stub does neither.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !horizontal()
                && Math.abs(event.getY() - lastY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int max = Math.max(0, contentHeight - getHeight());
                scrollTo(0, (int) Math.max(0, Math.min(max, getScrollY() + lastY - event.getY())));
                lastY = event.getY();
                return true;
            default:
                dragging = false;
                return true;
        }
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Always gives a full-width, wrap-height row, even with no layout manager. AndroidX asks
        // the layout manager for these, and throws when there is none.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Accepts any MarginLayoutParams. AndroidX requires its own RecyclerView.LayoutParams and
        // the layout manager's check.
        return p instanceof MarginLayoutParams;
    }

    /** The rows' data: creates a holder per item type and binds it to an item; a notified change rebinds. */
    public abstract static class Adapter {
        public final AppStore observable = new AppStore();

        public abstract int getItemCount();

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public long getItemId(int position) {
            return -1;
        }

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            observable.notifyChanged();
        }

        /** The list rebuilds when the item count changed meanwhile. */
        public final void notifyItemChanged(int position) {
            observable.notifyChanged(position);
        }

        public final void notifyItemRemoved(int position) {
            // Rebuilds every row instead of removing one. AndroidX removes just that item's row
            // and animates the change.
            observable.notifyChanged();
        }
    }

    /** One row's view with its type and position. */
    public static class ViewHolder {
        public final View itemView;
        public int viewType;
        public int position = -1;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getPosition() {
            return position;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
