/*
 * One touch listener with two behaviours, chosen by the constructor used. For a ListPopup it
 * schedules the popup's delayed action when a press lands inside the showing popup, cancels it on
 * release, and never consumes the event. For a ZoomableView it sets up that view's scale and
 * gesture detectors and feeds them every event. It then pans the view's matrix within the scroll
 * bounds and applies the result to the view. It also applies the same matrix to the playback
 * fragment's overlays when the view has a codeless module.
 */
package view;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.PopupWindow;

import codeless.CodelessMatcher;
import gesture.GestureDetectorWrapper;
import app.coach.ui.PlaybackFragment;
import app.coach.ui.SeekGestureListener;
import app.coach.ui.ZoomListener;
import ui.ZoomableView;

public final class ImageTouchHandler
        implements View.OnTouchListener {
    public final Object target;
    // 0: touches on a popup list, 1: pan and zoom of a zoomable view
    public final int mode;

    /**
     * Every field set here is read by onTouch, so it must run before the view gets events. The
     * 9-float buffer receives Matrix.getValues, and both detectors call back into this handler.
     */
    public ImageTouchHandler(ZoomableView v) {
        this.target = v;
        this.mode = 1;
        v.matrixValues = new float[9];
        v.scaleDetector = new ScaleGestureDetector(v.context,
                new ZoomListener(1, this));
        v.gestureDetector = new GestureDetectorWrapper(v.context,
                new SeekGestureListener(this));
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (mode) {
            case 0:
                int action = event.getAction();
                int xPosition = (int) event.getX();
                int yPosition = (int) event.getY();

                ListPopup listPopup = (ListPopup) target;
                if (action == MotionEvent.ACTION_DOWN) {
                    final PopupWindow popup = listPopup.popup;
                    if (popup != null && popup.isShowing()) {
                        // The bounds are half-open: with a popup 300 pixels wide, x = 299 passes
                        // and x = 300 fails.
                        final boolean widthTest = xPosition >= 0 && xPosition < listPopup.popup.getWidth();
                        final boolean heightTest = yPosition >= 0 && yPosition < listPopup.popup.getHeight();
                        if (widthTest && heightTest) {
                            // A press held for 250 ms runs delayedAction; an ACTION_UP before then
                            // removes it, so a quick tap never fires it.
                            listPopup.handler.postDelayed(listPopup.delayedAction, 250L);
                        }
                    }
                } else if (action == MotionEvent.ACTION_UP) {
                    listPopup.handler.removeCallbacks(listPopup.delayedAction);
                }

                // Returning false leaves the event unconsumed, so the popup's view still handles
                // it normally.
                return false;
            // Mode 1 and any other non-zero value take this branch.
            default:
                ZoomableView vp = (ZoomableView) target;
                // The detectors see the event before panning, so a scale change from the zoom
                // listener is already in the matrix read below.
                vp.scaleDetector.onTouchEvent(event);
                ((GestureDetector) vp.gestureDetector.detector).onTouchEvent(event);

                // The translation is read before postTranslate, so the clamping below works from
                // the position before this move.
                vp.matrix.getValues(vp.matrixValues);

                float x = vp.matrixValues[Matrix.MTRANS_X];
                float y = vp.matrixValues[Matrix.MTRANS_Y];
                PointF curr = new PointF(event.getX(), event.getY());

                final int currentMode = vp.touchMode;
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // touchMode 1 marks a single-pointer drag; getX and getY here give the
                        // first pointer's position.
                        vp.lastPoint.set(event.getX(), event.getY());
                        vp.startPoint.set(vp.lastPoint);
                        vp.touchMode = 1;
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        vp.lastPoint.set(event.getX(), event.getY());
                        vp.startPoint.set(vp.lastPoint);
                        vp.touchMode = 2;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Two pointers always pan, while one pointer pans only when zoomed in
                        // beyond the minimum scale.
                        if (currentMode == 2 || (currentMode == 1 && vp.scale > vp.minScale)) {
                            float deltaX = curr.x - vp.lastPoint.x;
                            float deltaY = curr.y - vp.lastPoint.y;
                            float scrollX = x + deltaX;
                            float scrollY = y + deltaY;

                            // keep the translation within the scroll bounds
                            if (scrollY > 0) deltaY = -y;
                            else if (scrollY < -vp.maxScrollY) deltaY = -(y + vp.maxScrollY);
                            // The translation must stay within -maxScroll and 0. For example, with
                            // x = -90, maxScrollX = 100 and deltaX = -20, scrollX is -110, so
                            // deltaX becomes -10 and the translation stops at -100.
                            if (scrollX > 0) deltaX = -x;
                            else if (scrollX < -vp.maxScrollX) deltaX = -(x + vp.maxScrollX);

                            vp.matrix.postTranslate(deltaX, deltaY);
                            // lastPoint moves only when a pan is applied, so the next delta is
                            // measured from here.
                            vp.lastPoint.set(curr.x, curr.y);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        vp.touchMode = 0;
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        // Lifting any pointer stops panning, even with another finger still down,
                        // until a new down event arrives.
                        vp.touchMode = 0;
                        break;
                }

                Object poseControl = vp.codelessModule;
                if (poseControl != null) {
                    CodelessMatcher container = (CodelessMatcher) poseControl;
                    PlaybackFragment fragment = (PlaybackFragment) container.bindings;

                    Matrix matrix = vp.matrix;
                    // Both overlays get the same matrix object as the image itself.
                    fragment.drawingView.setTransform(matrix);
                    fragment.poseView.setTransform(matrix);
                }
                vp.setTransform(vp.matrix);
                vp.invalidate();

                // Returning true consumes every event in this mode.
                return true;
        }
    }

    public ImageTouchHandler(ListPopup owner) {
        this.mode = 0;
        this.target = owner;
    }
}
