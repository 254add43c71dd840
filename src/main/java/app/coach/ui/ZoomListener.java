/*
 * Handles pinch gestures in one of two modes fixed at construction. Mode 0 multiplies a
 * CameraActivity's zoom level by each scale factor, clamps it between 1 and maxZoom, and applies
 * it with a new crop region. Any other mode scales the ZoomableView held by an ImageTouchHandler:
 * it clamps the view's scale to its limits, applies the matching factor to the view's matrix
 * around the pinch focus and recomputes the scroll limits. When shrinking, it also shifts the
 * matrix back inside those limits. onScaleBegin sets that view's touchMode to 2 only in mode 1.
 */
package app.coach.ui;

import android.graphics.Matrix;
import android.view.ScaleGestureDetector;

import com.sytetor.coachview.CameraActivity;

import view.ImageTouchHandler;
import ui.ZoomableView;

/**
 * Pinch handler. Mode 0 zooms a CameraActivity. Any other mode scales the ZoomableView held by an
 * ImageTouchHandler.
 */
public final class ZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final int mode;
    public final Object target;

    public ZoomListener(int callbackMode, Object targetObject) {
        super();
        mode = callbackMode;
        target = targetObject;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        switch (mode) {
            case 0: {
                float delta = detector.getScaleFactor();
                CameraActivity target = (CameraActivity) this.target;
                // Example: a zoomLevel of 2, a factor of 1.5 and a maxZoom of 4 give 3; a factor
                // of 0.4 gives 0.8, which is clamped up to 1.
                target.zoomLevel = Math.max(1.0f, Math.min(target.zoomLevel * delta, target.maxZoom));
                target.setZoom(target.zoomLevel);
                // Called after the zoom level is stored, so it sees the clamped value.
                target.updateCropRegion();
                return true;
            }
            default: {
                float scaleFactor = detector.getScaleFactor();
                ImageTouchHandler touchHandler = (ImageTouchHandler) target;
                ZoomableView imageView = (ZoomableView) touchHandler.target;
                float origScale = imageView.scale;
                imageView.scale *= scaleFactor;
                // Example: a scale of 2, a maxScale of 3 and a factor of 2 give 4, which is
                // clamped to 3, so the matrix is scaled by 3/2 = 1.5 instead of 2, keeping the
                // matrix and the stored scale in step.
                float tmp;
                // Clamp the scale and adjust the applied factor to match
                if (imageView.scale > imageView.maxScale) {
                    imageView.scale = imageView.maxScale;
                    tmp = imageView.maxScale / origScale;
                } else if (imageView.scale < imageView.minScale) {
                    imageView.scale = imageView.minScale;
                    tmp = imageView.minScale / origScale;
                } else {
                    tmp = scaleFactor;
                }

                // How far the scaled content exceeds the view; for example, a width of 400 at
                // scale 1.5 gives 600 - 400 = 200, and below scale 1 the value is negative.
                imageView.maxScrollX = imageView.getWidth() * imageView.scale - imageView.getWidth();
                imageView.maxScrollY = imageView.getHeight() * imageView.scale - imageView.getHeight();

                // While the scaled content still covers the view, both axes are kept in bounds.
                if (imageView.maxScrollX >= 0 && imageView.maxScrollY >= 0) {
                    imageView.matrix.postScale(tmp, tmp, detector.getFocusX(), detector.getFocusY());
                    imageView.matrix.getValues(imageView.matrixValues);
                    float x = imageView.matrixValues[Matrix.MTRANS_X];
                    float y = imageView.matrixValues[Matrix.MTRANS_Y];
                    // Only a shrinking factor triggers a shift back into range; a growing factor
                    // leaves the translation as scaled.
                    if (tmp < 1f) {
                        // The translation must stay between -maxScrollX and 0; for example, x =
                        // -250 with a maxScrollX of 200 shifts right by 50, and x = 30 shifts left
                        // by 30.
                        if (x < -imageView.maxScrollX)
                            imageView.matrix.postTranslate(-(x + imageView.maxScrollX), 0);
                        else if (x > 0)
                            imageView.matrix.postTranslate(-x, 0);
                        if (y < -imageView.maxScrollY)
                            imageView.matrix.postTranslate(0, -(y + imageView.maxScrollY));
                        else if (y > 0)
                            imageView.matrix.postTranslate(0, -y);
                    }
                } else {
                    // Keep the image within bounds while shrinking
                    imageView.matrix.postScale(tmp, tmp, detector.getFocusX(), detector.getFocusY());
                    if (tmp < 1f) {
                        imageView.matrix.getValues(imageView.matrixValues);
                        float x = imageView.matrixValues[Matrix.MTRANS_X];
                        float y = imageView.matrixValues[Matrix.MTRANS_Y];
                        if (tmp < 1f) {
                            if (imageView.getWidth() > 0) {
                                // Only one axis is corrected here: the vertical one when the view
                                // has a positive width, and the horizontal one otherwise.
                                if (y < -imageView.maxScrollY)
                                    imageView.matrix.postTranslate(0, -(y + imageView.maxScrollY));
                                else if (y > 0)
                                    imageView.matrix.postTranslate(0, -y);
                            } else {
                                if (x < -imageView.maxScrollX)
                                    imageView.matrix.postTranslate(-(x + imageView.maxScrollX), 0);
                                else if (x > 0)
                                    imageView.matrix.postTranslate(-x, 0);
                            }
                        }
                    }
                }

                break;
            }
        }
        // Returning true tells the detector the factor was consumed, so the next factor is
        // measured from this event rather than accumulated.
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        switch (mode) {
            // Only mode 1 sets touchMode, while onScale's second branch covers every nonzero mode;
            // the base class returns true, so the gesture proceeds either way.
            case 1:
                ((ZoomableView) ((ImageTouchHandler) target).target).touchMode = 2;
                return true;
            default:
                return super.onScaleBegin(detector);
        }
    }
}
