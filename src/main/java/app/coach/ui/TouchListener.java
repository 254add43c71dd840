/*
 * Routes touches on an annotation view to a fragment's onAnnotationTouch. Depending on kind, the
 * fragment is reached directly or through an AnnotationCreateListener.
 */
package app.coach.ui;

import android.view.MotionEvent;
import android.view.View;

public final class TouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object listener;
    public final AnnotationView target;

    public TouchListener(Object controlsFragment, AnnotationView annotationView, int kind) {
        this.kind = kind;
        this.listener = controlsFragment;
        this.target = annotationView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0: {
                AnnotationView annotationView = this.target;
                ((PlayerControlsFragment) this.listener).onAnnotationTouch(motionEvent, annotationView);
                // Both cases return true, so this listener consumes every touch and the view's own
                // onTouchEvent does not run.
                return true;
            }
            default: {
                // Any kind other than 0 expects an AnnotationCreateListener and uses its fragment
                // field.
                AnnotationCreateListener annotationCreateListener = (AnnotationCreateListener) this.listener;
                AnnotationView annotationView = this.target;
                annotationCreateListener.fragment.onAnnotationTouch(motionEvent, annotationView);
                return true;
            }
        }
    }
}
