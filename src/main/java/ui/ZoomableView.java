/*
 * Keeps the zoom and pan state that ImageTouchHandler reads and writes as the touch listener
 * installed in the constructor. It also holds the handler and runnables that show and hide the
 * controls overlay. The view does no gesture work of its own; its public fields are the state
 * shared with those helpers.
 */
package ui;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.view.TextureView;

import app.core.DispatchTask;

import gesture.GestureDetectorWrapper;

import view.ImageTouchHandler;

/**
 * The video surface of a player view. It pans and pinch-zooms through ImageTouchHandler (matrix,
 * scale and scroll bounds) and splits taps into seek and play zones through SeekGestureListener
 * (codelessModule is the fragment's zoom and seek overlay handler, a CodelessMatcher of type 6).
 * One view, reached by SeekGestureListener and DispatchTask as GestureControlView, by ZoomListener
 * as ZoomImageView and by PlaybackFragment as ZoomableTextureView.
 */
public class ZoomableView extends TextureView {
    public final Context context;
    public final Matrix matrix = new Matrix();
    /**
     * Nine entries is the size Matrix.getValues fills, for reading the transform's scale and
     * translation.
     */
    public float[] matrixValues = new float[9];
    public final PointF lastPoint = new PointF();
    public final PointF startPoint = new PointF();
    /** 0 none, 1 one-finger drag, 2 two-finger pan or pinch. */
    public int touchMode = 0;
    /**
     * With the default limits, the zoom spans 1x to 4x.
     */
    public float scale = 1f;
    public float minScale = 1f;
    public float maxScale = 4f;
    public float maxScrollX = 0f;
    public float maxScrollY = 0f;
    public ScaleGestureDetector scaleDetector;
    public GestureDetectorWrapper gestureDetector;

    /** The overlay handler that shows the seek buttons and toggles playback. */
    public Object codelessModule;
    public boolean controlsShown = false;
    /**
     * A Handler built with no Looper binds to the thread that constructs the view, normally the
     * main thread.
     */
    public final Handler host = new Handler();
    public Runnable showRunnable;
    /**
     * hideRunnable is one final DispatchTask of kind 14 tied to this view, so every use refers to
     * the same instance.
     */
    public final Runnable hideRunnable = new DispatchTask(14, this);
    public Runnable resetTask;
    public boolean isZoomed = false;

    public ZoomableView(Context context) {
        this(context, null);
    }

    public ZoomableView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        // The listener is given this view, so all touch handling runs in ImageTouchHandler rather
        // than in an onTouchEvent override.
        setOnTouchListener(new ImageTouchHandler(this));
    }
}
