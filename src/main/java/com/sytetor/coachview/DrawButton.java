/*
 * Image button for picking a drawing shape in PlayerActivity. It shows the current mode's icon
 * and, when more than one mode is set, draws a small filled triangle near the top-right corner.
 * Choosing a mode updates the icon, pushes the mode to the activity-scoped PlaybackViewModel, and
 * saves its code in the activity's private preferences. The context must be a PlayerActivity,
 * because setCurrentDrawingMode casts it.
 */
package com.sytetor.coachview;

import androidx.lifecycle.ViewModelProvider;

import res.DrawableLoader;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;

import java.util.ArrayList;

import view.BaseImageButton;

import app.coach.ui.PlaybackViewModel;

import app.shape.ShapeType;
import app.shape.ShapeEntry;

public class DrawButton extends BaseImageButton {

    public ShapeType currentMode;
    public ArrayList<ShapeType> drawingModes = new ArrayList<>();

    public final Rect backgroundPadding = new Rect();
    public Paint caretPaint;
    public Path caretPath;

    public DrawButton(Context context, AttributeSet attributes) {
        super(context, attributes);
        setUpCaret(context);
    }

    public ShapeType getCurrentDrawingMode() {
        return this.currentMode;
    }

    public int getDrawingModeCount() {
        return this.drawingModes == null ? 0 : this.drawingModes.size();
    }

    public ArrayList<ShapeType> getDrawingModes() {
        return this.drawingModes;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.drawingModes.size() > 1) {
            // The caret is anchored half the background padding in from the right and top edges,
            // plus small pixel offsets. For example, width 100, right padding 20, top padding 10
            // and density 2 give legs of 12 px and corners (95,8), (83,8) and (95,20).
            float startX = this.getWidth() - (backgroundPadding.right / 2f) + 5;
            float startY = (backgroundPadding.top / 2f) + 3;
            Resources resources = this.getContext().getResources();
            float lineLength = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, resources.getDisplayMetrics());

            // The path is reused across frames, so it is reset each time to avoid piling up
            // triangles.
            this.caretPath.reset();
            this.caretPath.moveTo(startX, startY);
            this.caretPath.lineTo(startX - lineLength, startY);
            this.caretPath.lineTo(startX, startY + lineLength);
            this.caretPath.close();

            canvas.drawPath(this.caretPath, this.caretPaint);
        }
    }

    public void setCurrentDrawingMode(ShapeType mode) {
        this.currentMode = mode;
        int icon = ShapeEntry.iconFor(mode);
        this.setImageDrawable(DrawableLoader.getDrawable(this.getResources(), icon, this.getContext().getTheme()));

        PlaybackViewModel viewModel = (PlaybackViewModel) new ViewModelProvider((PlayerActivity) this.getContext()).get(PlaybackViewModel.class);
        viewModel.setDrawMode(mode);

        if (this.drawingModes.size() > 1) {
            // The key depends on the mode group: a list containing FREE wins, then ANGLE,
            // otherwise shapes. Each group keeps its own saved choice. Nothing is saved for a
            // single-mode button.
            String key = "current_shape_mode";
            if (this.drawingModes.contains(ShapeType.FREE)) {
                key = "current_free_mode";
            } else if (this.drawingModes.contains(ShapeType.ANGLE)) {
                key = "current_angle_mode";
            }

            PlayerActivity activity = (PlayerActivity) this.getContext();
            SharedPreferences prefs = activity.getPreferences(0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(key, mode.code);
            editor.apply();
        }
    }

    private void setUpCaret(Context context) {
        // Set up the caret which lets the user know there are several drawing modes
        this.caretPaint = new Paint();
        this.caretPaint.setAntiAlias(true);
        this.caretPaint.setDither(true);
        this.caretPaint.setColor(context.getColor(R.color.dark_grey));
        this.caretPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.caretPaint.setStrokeWidth(5);
        this.caretPaint.setStrokeJoin(Paint.Join.ROUND);
        this.caretPaint.setStrokeCap(Paint.Cap.ROUND);
        this.caretPath = new Path();
        // Padding is read once, at construction, so a later background change does not move the
        // caret. The background must not be null here.
        this.getBackground().getPadding(backgroundPadding);
    }

    public void setDrawingModes(ArrayList<ShapeType> drawingModes) {
        this.drawingModes = drawingModes;
        if (!drawingModes.isEmpty()) {
            // Only the field changes; the icon and view model keep their old state until
            // setCurrentDrawingMode is called.
            currentMode = drawingModes.get(0);
        }
    }

    public void setStartingDrawingMode(int mode) {
        // Restores a saved code to the field and icon without notifying the view model or writing
        // preferences.
        this.currentMode = ShapeType.fromCode(mode);
        int icon = ShapeEntry.iconFor(currentMode);
        this.setImageDrawable(DrawableLoader.getDrawable(this.getResources(), icon, this.getContext().getTheme()));
    }
}
