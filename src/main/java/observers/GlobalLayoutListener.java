/*
 * The kind is never checked in onGlobalLayout; the target must be a ZoomablePlayerView. The
 * listener clamps the surface's pan to the scroll range implied by its current scale, then applies
 * one matrix to the surface and to both overlays.
 */
package observers;

import android.graphics.Matrix;
import android.view.ViewTreeObserver;

import app.coach.ui.PlaybackFragment;
import codeless.CodelessMatcher;
import ui.ZoomableView;

import com.sytetor.coachview.ZoomablePlayerView;

/**
 * Layout listener of the player screen; kind 4 (PlaybackFragment.onResume) targets a
 * ZoomablePlayerView. After its first layout it fits the zoomable surface to the new size: the
 * scroll bounds follow the current zoom, the pan is pulled back inside them, and the drawing and
 * pose overlays get the same matrix. It then stops listening.
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;

    public GlobalLayoutListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        ZoomablePlayerView playerView = (ZoomablePlayerView) target;
        // Removed first, so it runs once even when the zoom view is missing and the method returns
        // early.
        playerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ZoomableView zoomView = playerView.zoomView;
        if (zoomView == null) {
            return;
        }
        // The scroll range is the zoomed size minus the view size. A width of 1000 at scale 2
        // allows 1000 px; at scale 1 the range is 0.
        zoomView.maxScrollX = zoomView.getWidth() * zoomView.scale - zoomView.getWidth();
        zoomView.maxScrollY = zoomView.getHeight() * zoomView.scale - zoomView.getHeight();

        Matrix matrix = zoomView.matrix;
        matrix.getValues(zoomView.matrixValues);
        float x = zoomView.matrixValues[Matrix.MTRANS_X];
        float y = zoomView.matrixValues[Matrix.MTRANS_Y];
        // Translation must lie in [-maxScrollX, 0]. For example, x = 40 shifts by -40 to 0, and x
        // = -1200 with a maximum of 1000 shifts by 200 to -1000. Values already in range stay put.
        float dx = x > 0 ? -x : (x < -zoomView.maxScrollX ? -(x + zoomView.maxScrollX) : 0f);
        float dy = y > 0 ? -y : (y < -zoomView.maxScrollY ? -(y + zoomView.maxScrollY) : 0f);
        matrix.postTranslate(dx, dy);

        // The overlays follow only when the zoom view has a codeless module whose bindings is the
        // PlaybackFragment.
        if (zoomView.codelessModule != null) {
            PlaybackFragment fragment = (PlaybackFragment) ((CodelessMatcher) zoomView.codelessModule).bindings;
            fragment.drawingView.setTransform(matrix);
            fragment.poseView.setTransform(matrix);
        }
        // Applies the clamped matrix, then invalidate redraws the surface with it.
        zoomView.setTransform(matrix);
        zoomView.invalidate();
    }
}
