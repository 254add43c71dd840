/*
 * Touch handler that forwards events only for kind 1. Other kinds return false, so the view
 * handles the touch itself.
 */
package listeners;

import android.view.MotionEvent;
import android.view.View;

import com.sytetor.coachview.CameraActivity;

/**
 * Touch listener whose kind selects the target: 1 hands the camera preview's touches to the
 * activity's pinch detector (zoom).
 */
public final class ViewTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public ViewTouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 1:
                // Returns the detector's own result, which decides whether the event counts as
                // consumed.
                return ((CameraActivity) target).scaleDetector.onTouchEvent(event);
            default:
                return false;
        }
    }
}
