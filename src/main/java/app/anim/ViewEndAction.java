/*
 * Sets a view's visibility when an animation ends. Kind 4 hides the view and any other kind makes
 * it visible, so one class can end both hiding and showing animations.
 */
package app.anim;

import android.view.View;

/**
 * Runs when a view's animation ends. Kind 4 hides the view that has faded out, keeping its layout
 * space (INVISIBLE, not GONE).
 */
public final class ViewEndAction implements Runnable {
    public final View view;
    public final int kind;

    public ViewEndAction(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4:
                view.setVisibility(View.INVISIBLE);
                break;
            default:
                view.setVisibility(View.VISIBLE);
                break;
        }
    }
}
