/*
 * Keeps a drawing layer over playback: finished shapes are rasterized into an off-screen bitmap,
 * and the shape being drawn is painted on top of it each frame. A touch down creates or restarts a
 * ShapeEntry of the current draw type, a move updates it, and an up finishes it. On up the shape
 * is burned into the bitmap, the project's redo history is cleared and the project is saved. After
 * loadEntries or onRestoreInstanceState, entries is the project's own shape list. onSizeChanged
 * creates the bitmap and drawCanvas that touches and loadEntries use, and loadEntries reads
 * project, so setProject has to come before the first layout.
 */
package com.sytetor.coachview;

import androidx.lifecycle.ViewModelProvider;

import theme.ThemeColors;

import app.settings.AppSettings;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

import app.coach.ui.PlaybackViewModel;

import app.project.Project;

import app.shape.AngleShape;
import app.shape.CurveArrowShape;
import app.shape.HorizontalAngleShape;
import app.shape.PathShape;
import app.shape.Shape;
import app.shape.ShapeEntry;
import app.shape.ShapeType;
import app.shape.TimerShape;

public class DrawingView extends View {

    /**
     * Obtained through a ViewModelProvider scoped to the hosting PlayerActivity, so the undo and
     * redo counts and firstLaunch are shared with the rest of that activity.
     */
    public final PlaybackViewModel viewModel;

    /**
     * Filtering paint used only to blit the bitmap in onDraw.
     */
    public final Paint bitmapPaint;

    public final Paint linePaint;

    public final Paint textPaint;

    public final Context context;

    /**
     * Every entry, finished or not, in drawing order; until loadEntries runs this is a private
     * empty list.
     */
    public ArrayList<ShapeEntry> entries;

    /**
     * Holds every finished shape at view size; created or rescaled in onSizeChanged and replaced
     * by the decoded copy in onRestoreInstanceState.
     */
    public Bitmap bitmap;

    /**
     * Canvas over bitmap; rebuilt in onSizeChanged each time the bitmap is replaced there.
     */
    public Canvas drawCanvas;

    public int color;

    /**
     * The shape being drawn; when it is null or finished, the next touch down starts a new entry,
     * otherwise the down restarts this one.
     */
    public ShapeEntry currentEntry;

    public ShapeType drawType = ShapeType.FREE;
    /**
     * Start time given to each new TimerShape.
     */
    public long timePosition = 0;

    /**
     * True when the project is not in the application's project store; saveEntries then skips
     * persisting.
     */
    public boolean isSplitScreen = false;

    /**
     * Reset by every finished stroke and by a discard; carried through saved instance state.
     */
    public boolean lastMoveWasErase = false;
    /**
     * When true, the next resize clears the bitmap and redraws all entries instead of only scaling
     * the old pixels; cleared by a restore and by setProject for projects outside the store.
     */
    public boolean needsRedraw = true;

    /**
     * Maps stored shape coordinates to the screen; touches are mapped back through its inverse.
     */
    public Matrix transform = new Matrix();

    public Project project;

    /**
     * Builds the stroke and text paints in the theme colour and binds to the activity's
     * PlaybackViewModel; the context must be a PlayerActivity or the cast throws
     * ClassCastException.
     */
    public DrawingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setWillNotDraw(false);
        this.entries = new ArrayList();
        this.context = context;
        this.bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        this.color = ThemeColors.getColor(context, 2131100458);
        Paint paint = new Paint();
        this.linePaint = paint;
        paint.setAntiAlias(true);
        this.linePaint.setDither(true);
        this.linePaint.setColor(this.color);
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setStrokeJoin(Paint.Join.ROUND);
        this.linePaint.setStrokeCap(Paint.Cap.ROUND);
        this.linePaint.setStrokeWidth(AppSettings.getLineThickness(context));
        // Software layer; the later setLayerType call with textPaint sets the layer paint again,
        // so textPaint is the paint kept.
        setLayerType(View.LAYER_TYPE_SOFTWARE, this.linePaint);
        Paint paint2 = new Paint();
        this.textPaint = paint2;
        paint2.setAntiAlias(true);
        this.textPaint.setDither(true);
        this.textPaint.setTextSize(30.0f);
        this.textPaint.setColor(this.color);
        this.textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Black shadow with radius 3 and no offset, drawn behind text.
        this.textPaint.setShadowLayer(3.0f, 0.0f, 0.0f, Color.argb(255, 0, 0, 0));
        setLayerType(View.LAYER_TYPE_SOFTWARE, this.textPaint);
        this.viewModel = (PlaybackViewModel) new ViewModelProvider((PlayerActivity) context).get(PlaybackViewModel.class);
    }

    /**
     * Attaches entries to project.shapes, adds one undo step per existing shape, and, if saving
     * drawings is on, draws each shape onto drawCanvas with the bitmap's size. Needs project,
     * bitmap and drawCanvas, so it runs from onSizeChanged.
     */
    public final void loadEntries() {
        Project project = this.project;
        if (project.shapes == null) {
            project.shapes = new ArrayList();
        }
        // From here entries and project.shapes are the same list, so shapes added while drawing
        // go straight into the project.
        this.entries = this.project.shapes;
        // A project with 3 stored shapes raises the undo count by 3.
        this.viewModel.addUndoCount(this.entries.size());
        // The preference defaults to true, so stored shapes are drawn unless drawing saving was
        // turned off.
        if (this.context.getSharedPreferences("save_drawings_key", Context.MODE_PRIVATE).getBoolean("save_drawings_key", true)) {
            Iterator it = this.entries.iterator();
            while (it.hasNext()) {
                ShapeEntry shapeEntry = (ShapeEntry) it.next();
                if (shapeEntry.type == ShapeType.TIMER) {
                    ((TimerShape) shapeEntry.shape).labelSize = 0;
                }
                shapeEntry.draw(this.drawCanvas, this.linePaint, this.textPaint, this.bitmap.getWidth(), this.bitmap.getHeight());
            }
        }
    }

    /**
     * Removes the active entry only while it is unfinished; a finished one stays in entries. Runs
     * when the view becomes invisible.
     */
    public final void discardCurrentEntry() {
        ShapeEntry shapeEntry = this.currentEntry;
        if (shapeEntry != null && !shapeEntry.shape.finished) {
            this.entries.remove(shapeEntry);
            this.currentEntry = null;
            this.viewModel.firstLaunch = false;
            this.lastMoveWasErase = false;
            invalidate();
        }
    }

    public final void saveEntries() {
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("save_drawings_key", Context.MODE_PRIVATE);
        // Points project.shapes back at entries in case entries was replaced.
        this.project.shapes = this.entries;
        // Persists only when saving is on and the project is in the store.
        if (sharedPreferences.getBoolean("save_drawings_key", true) && !this.isSplitScreen) {
            this.project.save(this.context);
        }
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public int getColor() {
        return this.color;
    }

    public ShapeType getDrawType() {
        return this.drawType;
    }

    /**
     * Draws the finished drawing, then the live shape's path and preview on top, all under
     * transform; finished paths are reset on touch up, so only the live shape adds to the bitmap
     * here.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setMatrix(this.transform);
        canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, this.bitmapPaint);
        ShapeEntry shapeEntry = this.currentEntry;
        if (shapeEntry != null) {
            canvas.drawPath(shapeEntry.shape.path, this.linePaint);
            Shape shape = (Shape) this.currentEntry.shape;
            shape.drawPreview(canvas, this.linePaint, this.textPaint);
        }
    }

    /**
     * Unpacks the Bundle written by onSaveInstanceState; any other Parcelable goes straight to
     * View.
     */
    @Override
    public final void onRestoreInstanceState(Parcelable parcelable) {
        if (parcelable instanceof Bundle) {
            // The restored bitmap already holds the drawing, so the next resize scales it instead
            // of redrawing from entries.
            this.needsRedraw = false;
            Bundle bundle = (Bundle) parcelable;
            super.onRestoreInstanceState(bundle.getParcelable("extra_save_key"));
            this.isSplitScreen = bundle.getBoolean("is_splitscreen_key");
            if (bundle.containsKey("bitmap_save_key")) {
                byte[] byteArray = bundle.getByteArray("bitmap_save_key");
                // BitmapFactory returns an immutable bitmap by default; onSizeChanged checks for
                // that before scaling.
                this.bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            }
            this.lastMoveWasErase = bundle.getBoolean("last_move_was_erase_key");
            Project project = this.project;
            if (project.shapes == null) {
                project.shapes = new ArrayList();
            }
            this.entries = this.project.shapes;
            return;
        }
        super.onRestoreInstanceState(parcelable);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        super.onSaveInstanceState();
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_save_key", super.onSaveInstanceState());
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        Bitmap bitmap = this.bitmap;
        if (bitmap != null) {
            // Lossy WEBP at quality 30 of 100, so a restored drawing can show compression
            // artifacts.
            bitmap.compress(Bitmap.CompressFormat.WEBP, 30, byteArrayOutputStream);
            bundle.putByteArray("bitmap_save_key", byteArrayOutputStream.toByteArray());
        }
        bundle.putBoolean("is_splitscreen_key", this.isSplitScreen);
        bundle.putBoolean("last_move_was_erase_key", this.lastMoveWasErase);
        return bundle;
    }

    /**
     * On first layout, creates a blank bitmap of view size and loads the shapes into it. Later, it
     * scales the old bitmap to the new size; for example, 1000x500 to 2000x1000 uses factors 2.0
     * and 2.0. It then either redraws from entries or keeps the scaled pixels.
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Bitmap bitmap = this.bitmap;
        if (bitmap == null) {
            this.bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            this.drawCanvas = new Canvas(this.bitmap);
            loadEntries();
        } else {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Matrix matrix = new Matrix();
            matrix.postScale((float) w / width, (float) h / height);
            // A restored bitmap is immutable; it is copied to a mutable one and the original
            // recycled before scaling.
            if (!bitmap.isMutable()) {
                Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                bitmap.recycle();
                bitmap = copy;
            }
            // Filter false scales without smoothing.
            this.bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
            Canvas canvas = new Canvas(this.bitmap);
            this.drawCanvas = canvas;
            if (this.needsRedraw) {
                // Wipes the scaled pixels so loadEntries draws the shapes fresh at the new size.
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                loadEntries();
                this.needsRedraw = false;
            } else {
                // The scaled pixels are kept, but timer label sizes are still reset as in
                // loadEntries.
                Iterator it = this.entries.iterator();
                while (it.hasNext()) {
                    ShapeEntry shapeEntry = (ShapeEntry) it.next();
                    if (shapeEntry.type == ShapeType.TIMER) {
                        ((TimerShape) shapeEntry.shape).labelSize = 0;
                    }
                }
            }
            // The old bitmap, or its mutable copy, is freed once createBitmap has produced the new
            // one.
            bitmap.recycle();
        }
        invalidate();
    }

    /**
     * Returns false while disabled so touches pass through; otherwise every event is consumed.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (!isEnabled()) {
            return false;
        }
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        int action = motionEvent.getAction();
        PlaybackViewModel playbackViewModel = this.viewModel;
        // Actions other than down, up and move, such as cancel, are consumed but ignored.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action == MotionEvent.ACTION_MOVE) {
                    // The screen point is mapped through the inverse of transform, so shapes are
                    // stored in bitmap coordinates whatever zoom or pan is applied; a touch down
                    // does the same.
                    float[] point = {x, y};
                    Matrix inverse = new Matrix();
                    this.transform.invert(inverse);
                    inverse.mapPoints(point);
                    ((Shape) this.currentEntry.shape).update(point[0], point[1]);
                    invalidate();
                }
            } else {
                // firstLaunch is set on touch down and cleared on up or discard.
                playbackViewModel.firstLaunch = false;
                ((Shape) this.currentEntry.shape).finish();
                // Burns the finished shape into the bitmap, then resets its path so onDraw does
                // not paint that path a second time.
                this.drawCanvas.drawPath(this.currentEntry.shape.path, this.linePaint);
                Shape shape = (Shape) this.currentEntry.shape;
                shape.drawPreview(this.drawCanvas, this.linePaint, this.textPaint);
                this.currentEntry.shape.path.reset();
                // One finished shape counts as one undo step.
                playbackViewModel.addUndoCount(1);
                // A finished stroke clears the redo history.
                Project project = this.project;
                AbstractCollection stack = project.history;
                // For example, with 4 redo entries a new empty stack replaces the old one and the
                // redo count drops by 4; with no stack the count is unchanged.
                int size = stack == null ? 0 : stack.size();
                if (stack != null) {
                    project.history = new Stack<>();
                }
                playbackViewModel.addRedoCount(-size);
                this.lastMoveWasErase = false;
                saveEntries();
                invalidate();
            }
        } else {
            playbackViewModel.firstLaunch = true;
            // A new entry is made only when none is active or the last one is finished; otherwise
            // this down calls start again on the unfinished shape.
            if (this.currentEntry == null || this.currentEntry.shape.finished) {
                ShapeType shapeType = this.drawType;
                int width = this.bitmap.getWidth();
                int height = this.bitmap.getHeight();
                ShapeEntry entry = new ShapeEntry();
                entry.width = width;
                entry.height = height;
                entry.type = shapeType;
                // Chosen by enum ordinal, so the order of ShapeType's constants decides the shape
                // built: ordinals 0, 1, 3 and 7 give PathShape modes 1, 2, 0 and 3, and any
                // ordinal past 7 falls back to mode 2.
                switch (shapeType.ordinal()) {
                    case 0:
                        entry.shape = new PathShape(this.color, 1);
                        break;
                    case 1:
                        entry.shape = new PathShape(this.color, 2);
                        break;
                    case 2:
                        entry.shape = new AngleShape(this.color);
                        break;
                    case 3:
                        entry.shape = new PathShape(this.color, 0);
                        break;
                    case 4:
                        entry.shape = new TimerShape(this.color, this.timePosition);
                        break;
                    case 5:
                        entry.shape = new CurveArrowShape(this.color);
                        break;
                    case 6:
                        entry.shape = new HorizontalAngleShape(this.color);
                        break;
                    case 7:
                        entry.shape = new PathShape(this.color, 3);
                        break;
                    default:
                        entry.shape = new PathShape(this.color, 2);
                        break;
                }
                this.currentEntry = entry;
                // Added at once, so an unfinished shape sits in entries until it is finished or
                // discarded.
                this.entries.add(entry);
            }
            float[] point = {x, y};
            Matrix inverse = new Matrix();
            this.transform.invert(inverse);
            inverse.mapPoints(point);
            ((Shape) this.currentEntry.shape).start(point[0], point[1]);
            invalidate();
        }
        return true;
    }

    @Override
    public final void onVisibilityChanged(View view, int visibility) {
        super.onVisibilityChanged(view, visibility);
        // Only INVISIBLE drops an unfinished shape; GONE leaves it in place.
        if (visibility == View.INVISIBLE) {
            // discardCurrentEntry removes the shape only while it is unfinished.
            discardCurrentEntry();
        }
    }

    /**
     * Applies to both paints and to shapes created from now on.
     */
    public void setColor(int color) {
        this.color = color;
        this.linePaint.setColor(color);
        this.textPaint.setColor(this.color);
    }

    /**
     * Drops the reference to the active entry so the next down starts a shape of the new type; an
     * unfinished entry remains in entries.
     */
    public void setDrawType(ShapeType shapeType) {
        this.drawType = shapeType;
        this.currentEntry = null;
    }

    /**
     * Marks the project split screen unless it equals one in the application's project store;
     * needsRedraw is turned off only for such outside projects.
     */
    public void setProject(Project project) {
        this.project = project;
        this.isSplitScreen = true;
        // Only projects kept in the application's store are saved.
        Iterator it = ((CoachViewApplication) this.context.getApplicationContext()).projectStore.projects.iterator();
        while (it.hasNext()) {
            if (((Project) it.next()).equals(this.project)) {
                this.isSplitScreen = false;
                return;
            }
        }
        this.needsRedraw = false;
    }

    public void setTimePosition(long timePosition) {
        this.timePosition = timePosition;
    }

    /**
     * Keeps the caller's matrix by reference, so later changes to it affect drawing and touch
     * mapping from the next invalidate on.
     */
    public void setTransform(Matrix matrix) {
        this.transform = matrix;
        invalidate();
    }
}
