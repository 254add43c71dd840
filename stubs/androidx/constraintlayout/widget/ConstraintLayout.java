// Stand-in for androidx.constraintlayout.widget.ConstraintLayout: places each child between the anchors of its
// edges (the parent or a sibling, x.e_2), centred by its bias when both sides are anchored, stretched when its
// size is 0dp (match constraint), sized by its dimension ratio. No chains, barriers or guidelines.
// A side that wraps its content is as large as its children need.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import x.e_2;

public class ConstraintLayout extends ViewGroup {
    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Resolved edges of each child: left, top, right, bottom; NaN until known. */
    private float[][] edges = new float[0][];

    /** The measure modes of the last onMeasure; while wrapping, a side not EXACTLY has no far parent edge. */
    private int widthMode = MeasureSpec.EXACTLY;
    private int heightMode = MeasureSpec.EXACTLY;
    private boolean wrapping;

    private int index(int id) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    /** Position of the anchor's side, or NaN while the sibling is not placed yet. */
    private float anchor(int id, boolean endSide, boolean vertical, float extent) {
        if (id == e_2.PARENT || id == getId()) {
            boolean open = wrapping && (vertical ? heightMode : widthMode) != MeasureSpec.EXACTLY;
            return endSide ? (open ? Float.POSITIVE_INFINITY : extent) : 0;
        }
        int i = index(id);
        if (i < 0 || edges[i] == null) {
            // A constraint to an id that is no child falls back to the parent's matching edge
            // here, unlike ConstraintLayout, which drops such a constraint and leaves that side
            // unconstrained.
            return i < 0 ? (endSide ? extent : 0) : Float.NaN;
        }
        if (getChildAt(i).getVisibility() == GONE) {
            return vertical ? edges[i][1] : edges[i][0];
        }
        return edges[i][(vertical ? 1 : 0) + (endSide ? 2 : 0)];
    }

    private static float ratio(String spec) {
        if (spec == null) {
            return 0;
        }
        String value = spec.contains(",") ? spec.substring(spec.indexOf(',') + 1).trim() : spec.trim();
        String[] parts = value.split(":");
        try {
            return parts.length == 2 ? Float.parseFloat(parts[0]) / Float.parseFloat(parts[1]) : Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Measures and places every child inside width x height; returns the extent the children use. */
    private int[] solve(int width, int height) {
        int count = getChildCount();
        edges = new float[count][];
        int usedWidth = 0;
        int usedHeight = 0;
        for (int pass = 0; pass <= count; pass++) {
            boolean progress = false;
            for (int i = 0; i < count; i++) {
                if (edges[i] != null) {
                    continue;
                }
                View child = getChildAt(i);
                e_2 lp = (e_2) child.getLayoutParams();
                boolean last = pass == count;
                float start = lp.startToStart != e_2.UNSET ? anchor(lp.startToStart, false, false, width)
                        : lp.startToEnd != e_2.UNSET ? anchor(lp.startToEnd, true, false, width) : Float.NEGATIVE_INFINITY;
                float end = lp.endToEnd != e_2.UNSET ? anchor(lp.endToEnd, true, false, width)
                        : lp.endToStart != e_2.UNSET ? anchor(lp.endToStart, false, false, width) : Float.POSITIVE_INFINITY;
                float top = lp.topToTop != e_2.UNSET ? anchor(lp.topToTop, false, true, height)
                        : lp.topToBottom != e_2.UNSET ? anchor(lp.topToBottom, true, true, height) : Float.NEGATIVE_INFINITY;
                float bottom = lp.bottomToBottom != e_2.UNSET ? anchor(lp.bottomToBottom, true, true, height)
                        : lp.bottomToTop != e_2.UNSET ? anchor(lp.bottomToTop, false, true, height) : Float.POSITIVE_INFINITY;
                // Before the last pass a child waits for unplaced siblings. On the last pass,
                // reached early when a pass places nothing, such as in a cycle, any still-unknown
                // side is treated as unconstrained. ConstraintLayout's solver resolves these cases
                // instead.
                if (!last && (Float.isNaN(start) || Float.isNaN(end) || Float.isNaN(top) || Float.isNaN(bottom))) {
                    continue;
                }
                start = Float.isNaN(start) ? Float.NEGATIVE_INFINITY : start;
                end = Float.isNaN(end) ? Float.POSITIVE_INFINITY : end;
                top = Float.isNaN(top) ? Float.NEGATIVE_INFINITY : top;
                bottom = Float.isNaN(bottom) ? Float.POSITIVE_INFINITY : bottom;
                float[] e = place(child, lp, start, end, top, bottom, width, height);
                edges[i] = e;
                progress = true;
                if (child.getVisibility() != GONE) {
                    usedWidth = Math.max(usedWidth, (int) Math.ceil(e[2]) + lp.rightMargin);
                    usedHeight = Math.max(usedHeight, (int) Math.ceil(e[3]) + lp.bottomMargin);
                }
            }
            if (!progress && pass < count) {
                pass = count - 1;
            }
        }
        return new int[] {usedWidth, usedHeight};
    }

    private float[] place(View child, e_2 lp, float start, float end, float top, float bottom, int width, int height) {
        boolean hBoth = start != Float.NEGATIVE_INFINITY && end != Float.POSITIVE_INFINITY;
        boolean vBoth = top != Float.NEGATIVE_INFINITY && bottom != Float.POSITIVE_INFINITY;
        int availW = (int) Math.max(0, (hBoth ? end - start : width) - lp.leftMargin - lp.rightMargin);
        int availH = (int) Math.max(0, (vBoth ? bottom - top : height) - lp.topMargin - lp.bottomMargin);
        float ratio = ratio(lp.G);
        int w = lp.width == LayoutParams.MATCH_PARENT ? Math.max(0, width - lp.leftMargin - lp.rightMargin)
                : lp.width == 0 ? availW : lp.width;
        int h = lp.height == LayoutParams.MATCH_PARENT ? Math.max(0, height - lp.topMargin - lp.bottomMargin)
                : lp.height == 0 ? availH : lp.height;
        if (ratio > 0) {
            boolean heightFromWidth = lp.G.trim().startsWith("H") || lp.height == 0 && lp.width != 0;
            if (lp.G.trim().startsWith("V") || lp.width == 0 && lp.height != 0) {
                heightFromWidth = false;
            }
            if (heightFromWidth && w > 0) {
                h = Math.round(w / ratio);
            } else if (h > 0) {
                w = Math.round(h * ratio);
            }
            if (w > availW && availW > 0) {
                w = availW;
                h = Math.round(w / ratio);
            }
            if (h > availH && availH > 0) {
                h = availH;
                w = Math.round(h * ratio);
            }
        }
        child.measure(w >= 0 ? MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY) : wrapSpec(availW, widthMode),
                h >= 0 ? MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY) : wrapSpec(availH, heightMode));
        float cw = child.getMeasuredWidth();
        float ch = child.getMeasuredHeight();
        // Start and end are always taken as left and right, with leftMargin and rightMargin, so
        // bias and margins are not mirrored for right-to-left layouts as in ConstraintLayout.
        float left = hBoth ? start + lp.leftMargin + (end - start - lp.leftMargin - lp.rightMargin - cw) * lp.horizontalBias
                : start != Float.NEGATIVE_INFINITY ? start + lp.leftMargin
                : end != Float.POSITIVE_INFINITY ? end - lp.rightMargin - cw : lp.leftMargin;
        float upper = vBoth ? top + lp.topMargin + (bottom - top - lp.topMargin - lp.bottomMargin - ch) * lp.verticalBias
                : top != Float.NEGATIVE_INFINITY ? top + lp.topMargin
                : bottom != Float.POSITIVE_INFINITY ? bottom - lp.bottomMargin - ch : lp.topMargin;
        return new float[] {left, upper, left + cw, upper + ch};
    }

    /** A wrap_content child gets its own size: at most the room it has, unbounded when the layout is. */
    private static int wrapSpec(int avail, int mode) {
        return mode == MeasureSpec.UNSPECIFIED ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(avail, MeasureSpec.AT_MOST);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wMode = widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        // A wrapping side takes what its children need, measured with the far parent edge left open.
        wrapping = true;
        int[] used = solve(wMode == MeasureSpec.UNSPECIFIED ? 0 : width, hMode == MeasureSpec.UNSPECIFIED ? 0 : height);
        wrapping = false;
        int finalWidth = wMode == MeasureSpec.EXACTLY ? width : wMode == MeasureSpec.AT_MOST ? Math.min(width, used[0]) : used[0];
        int finalHeight = hMode == MeasureSpec.EXACTLY ? height : hMode == MeasureSpec.AT_MOST ? Math.min(height, used[1]) : used[1];
        if (wMode != MeasureSpec.EXACTLY || hMode != MeasureSpec.EXACTLY) {
            solve(finalWidth, finalHeight);
        }
        setMeasuredDimension(finalWidth + getPaddingLeft() + getPaddingRight(), finalHeight + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (edges.length != getChildCount()) {
            solve(r - l - getPaddingLeft() - getPaddingRight(), b - t - getPaddingTop() - getPaddingBottom());
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float[] e = edges[i];
            if (child.getVisibility() == GONE || e == null) {
                continue;
            }
            int left = getPaddingLeft() + Math.round(e[0]);
            int top = getPaddingTop() + Math.round(e[1]);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new e_2(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new e_2(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new e_2(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof e_2;
    }
}
