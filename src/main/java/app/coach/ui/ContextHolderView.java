/*
 * Pairs a base Context with a View by passing both to BaseContextHolder's constructor, and adds a
 * public Context field.
 */
package app.coach.ui;

import android.content.Context;
import android.view.View;

import app.utils.BaseContextHolder;

public final class ContextHolderView extends BaseContextHolder {
    public Context context;

    public ContextHolderView(Context base, View view) {
        super(base, view);
    }
}
