/*
 * Fades views in and out with the view property animator over FADE_MILLIS.
 */
package ui.view;

import android.view.View;

/**
 * Short fades for the consent cards; the end action, when given, runs after the fade.
 */
public final class ViewUtils {
    public static final long FADE_MILLIS = 200L;

    private ViewUtils() {
    }

    public static void fadeIn(View view, Runnable endAction) {
        // Alpha is set to zero before the view is shown, so it does not flash at its old opacity.
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(FADE_MILLIS).withEndAction(() -> {
            if (endAction != null) {
                endAction.run();
            }
        });
    }

    public static void fadeOut(View view, Runnable endAction) {
        view.animate().alpha(0f).setDuration(FADE_MILLIS).withEndAction(() -> {
            view.setVisibility(View.GONE);
            // Alpha is restored to 1 once the view is gone, so a later plain
            // setVisibility(VISIBLE) shows it fully opaque.
            view.setAlpha(1f);
            if (endAction != null) {
                endAction.run();
            }
        });
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }
}
