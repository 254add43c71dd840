package app.onboarding;

import app.widget.ItemViewHolder;

import android.view.View;

/**
 * Adds no state or behaviour beyond ItemViewHolder.
 */
public final class SportViewHolder extends ItemViewHolder {
    public SportViewHolder(View view) {
        super(view);
    }
}
