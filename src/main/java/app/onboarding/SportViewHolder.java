package app.onboarding;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

/**
 * Adds no state or behaviour beyond RecyclerView.ViewHolder.
 */
public final class SportViewHolder extends RecyclerView.ViewHolder {
    public SportViewHolder(View view) {
        super(view);
    }
}
