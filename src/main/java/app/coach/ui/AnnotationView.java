/*
 * A fixed-width view that holds one HistoryEntry, draws a resource background and fills its
 * parent's height.
 */
package app.coach.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.project.HistoryEntry;

public final class AnnotationView extends View {
    public HistoryEntry annotation = null;

    public AnnotationView(Context context, HistoryEntry historyEntry) {
        super(context);
        // 25 dp in pixels, e.g. density 2.0 gives 50.0, truncated to 50 px below; that width
        // replaces the -2 passed to the layout params.
        float f = context.getResources().getDisplayMetrics().density * 25.0f;
        this.setBackgroundResource(2131230841);
        this.annotation = historyEntry;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-2, -1);
        layoutParams.width = (int)f;
        this.setLayoutParams(layoutParams);
    }

    public HistoryEntry getAnnotation() {
        return this.annotation;
    }
}
