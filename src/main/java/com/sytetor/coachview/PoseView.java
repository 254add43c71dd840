/*
 * Keeps a view-sized bitmap into which pose skeleton lines and landmark points are drawn through
 * poseCanvas, and shows that bitmap under a settable transform. The constructor also builds an ML
 * Kit pose detector from two bundled model files and keeps it in a field. drawLandmarkLine writes
 * through poseCanvas, which exists only after onSizeChanged, so lines can be drawn only after the
 * first layout; it does not invalidate the view.
 */
package com.sytetor.coachview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.google.mlkit.vision.pose.internal.PoseDetectorImpl;

import mlkit.PoseDetectorProvider;

import posemodel.PoseLandmark;
import posemodel.PoseDetectorOptionsBuilder;

import poseoptions.PoseDetectorOptions;

import app.settings.AppSettings;

public class PoseView extends View {

    public static final int DEFAULT_STATE = 0;

    /**
     * Built once in the constructor with detector mode 2 and the two model asset paths.
     */
    public final PoseDetectorImpl poseDetector;

    public final Paint linePaint;

    public final Paint pointPaint;

    /**
     * Red stroke of 10-unit dashes with 10-unit gaps.
     */
    public final Paint dashedPaint;

    public final Context context;

    public Bitmap bitmap;

    /**
     * Draws into bitmap; rebuilt in onSizeChanged whenever the bitmap is.
     */
    public Canvas poseCanvas;

    public boolean drawPending = false;

    /**
     * Applied to the canvas in onDraw; setTransform replaces it and redraws.
     */
    public Matrix transform = new Matrix();

    public PoseView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        PoseDetectorOptionsBuilder builder = new PoseDetectorOptionsBuilder(1);
        builder.mode = 2;
        builder.setDetectorMode(2);
        builder.setModelFiles("mlkit_pose/pose_person_detector_f16.tflite", "mlkit_pose/pose_landmark_detector_full_f16_inf.tflite",
                false);
        PoseDetectorOptions options = new PoseDetectorOptions(builder);
        this.poseDetector = new PoseDetectorImpl(PoseDetectorProvider.getInstance(), options);
        this.context = context;
        Paint paint = new Paint();
        this.linePaint = paint;
        paint.setAntiAlias(true);
        this.linePaint.setDither(true);
        this.linePaint.setColor(Color.YELLOW);
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setStrokeJoin(Paint.Join.ROUND);
        this.linePaint.setStrokeCap(Paint.Cap.ROUND);
        this.linePaint.setStrokeWidth(AppSettings.getLineThickness(context));
        Paint paint2 = new Paint();
        this.pointPaint = paint2;
        paint2.setAntiAlias(true);
        this.pointPaint.setDither(true);
        this.pointPaint.setColor(Color.RED);
        this.pointPaint.setStyle(Paint.Style.STROKE);
        this.pointPaint.setStrokeJoin(Paint.Join.ROUND);
        this.pointPaint.setStrokeCap(Paint.Cap.ROUND);
        // Points are one unit thicker than lines, so they show past the line ends.
        this.pointPaint.setStrokeWidth(AppSettings.getLineThickness(context) + 1);
        Paint paint3 = new Paint();
        this.dashedPaint = paint3;
        paint3.setAntiAlias(true);
        this.dashedPaint.setDither(true);
        this.dashedPaint.setColor(Color.RED);
        this.dashedPaint.setPathEffect(new DashPathEffect(new float[]{10.0f, 10.0f}, 0.0f));
        this.dashedPaint.setStyle(Paint.Style.STROKE);
        this.dashedPaint.setStrokeJoin(Paint.Join.ROUND);
        this.dashedPaint.setStrokeCap(Paint.Cap.ROUND);
        this.dashedPaint.setStrokeWidth(AppSettings.getLineThickness(context));
        // Only linePaint is given to the software layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, this.linePaint);
    }

    /**
     * Draws one bone between two landmarks into the bitmap, and does nothing if either landmark is
     * null; the result appears on the next draw of the view.
     */
    public final void drawLandmarkLine(PoseLandmark start, PoseLandmark end) {
        if (start != null && end != null) {
            PointF startPoint = start.position;
            PointF endPoint = end.position;
            this.poseCanvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, this.linePaint);
            // End points are marked only for landmarks likely inside the frame.
            if (start.inFrameLikelihood > 0.5d) {
                this.poseCanvas.drawPoint(startPoint.x, startPoint.y, this.pointPaint);
            }
            // For example, likelihoods of 0.9 at the start and 0.3 at the end give a line with a
            // point only at its start.
            if (end.inFrameLikelihood > 0.5d) {
                this.poseCanvas.drawPoint(endPoint.x, endPoint.y, this.pointPaint);
            }
        }
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setMatrix(this.transform);
        canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, this.linePaint);
    }

    /**
     * The first layout creates an empty bitmap. Later sizes scale the existing drawing; for
     * example, 800x600 to 400x300 uses factors 0.5 and 0.5. The old bitmap is recycled once the
     * new one exists. poseCanvas is then rebuilt over the new bitmap in either case.
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Bitmap bitmap = this.bitmap;
        if (bitmap == null) {
            this.bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        } else {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Matrix matrix = new Matrix();
            matrix.postScale((float) w / width, (float) h / height);
            this.bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
            bitmap.recycle();
        }
        this.poseCanvas = new Canvas(this.bitmap);
        invalidate();
    }

    /**
     * Keeps the caller's matrix by reference and redraws.
     */
    public void setTransform(Matrix matrix) {
        this.transform = matrix;
        invalidate();
    }
}
