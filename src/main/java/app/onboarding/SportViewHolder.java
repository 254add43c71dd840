package app.onboarding;

import E1.g0_2;

import android.view.View;

/**
 * Adds no state or behaviour beyond g0_2.
 */
public final class SportViewHolder extends g0_2 {
    public SportViewHolder(View view) {
        super(view);
    }
}
