/*
 * Handles the drawing and playback buttons of PlayerActivity, choosing the behaviour by the action
 * fixed at construction; most drawing actions do nothing in split screen. Clear, undo and redo
 * work on each playback fragment's DrawingView. Shapes move between the view's entries list and
 * the project's history stack, and the view model's undo and redo counters change by matching
 * amounts. The canvas is then wiped and redrawn from entries, and saveEntries persists the result.
 * Clear sets lastMoveWasErase so the next redo restores everything at once, and any redo resets
 * it.
 */
package app.coach.ui;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import analytics.Analytics;
import app.dialogs.ColorPickerFragment;
import app.project.Project;
import app.shape.ShapeEntry;

import com.sytetor.coachview.DrawButton;
import com.sytetor.coachview.DrawingView;
import com.sytetor.coachview.PlayerActivity;
import com.sytetor.coachview.R;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

/**
 * One listener class serves several buttons. action picks the behaviour: 0 color, 1 timer mode, 2
 * clear, 3 undo, 4 redo, 5 toggle controls, 6 record, 7 annotate, 8 overflow tutorial, 10 close
 * the second video; anything else selects the line tool.
 */
public final class PlayerButtonClickListener implements View.OnClickListener {
    public final PlayerActivity activity;
    public final int action;

    public PlayerButtonClickListener(PlayerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // In split screen the color button does nothing. Otherwise the picker opens with
                // the current draw color preselected and reports the choice to an
                // ImagePickListener.
                if (!activity.viewModel.isSplitScreen) {
                    ColorPickerFragment colorPicker = new ColorPickerFragment();
                    colorPicker.selectedColor = activity.drawColor;
                    colorPicker.callback = new ImagePickListener(activity);
                    colorPicker.show(activity.getSupportFragmentManager(), "color_dialog");
                    // Runs the dialog's fragment transaction now instead of on a later pass.
                    activity.getSupportFragmentManager().executePendingTransactions();
                }
                break;

            case 1:
                if (!activity.viewModel.isSplitScreen) {
                    // The timer button is highlighted first, and then whatever mode that button
                    // currently holds becomes the draw mode.
                    activity.highlightDrawButton(R.id.timerDrawButton);
                    DrawButton drawButton = (DrawButton)activity.findViewById(R.id.timerDrawButton);
                    activity.viewModel.setDrawMode(drawButton.getCurrentDrawingMode());
                }
                break;

            case 2:
                // The split-screen check does not depend on the fragment. In split screen the
                // first iteration breaks, so no fragment is touched.
                for (PlaybackFragment fragment: activity.fragments) {
                    if (!activity.viewModel.isSplitScreen) {
                        DrawingView drawingView = fragment.drawingView;
                        // CLEAR mode sets every pixel of the drawing bitmap to transparent; any
                        // shape in progress is dropped with it.
                        drawingView.drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        drawingView.currentEntry = null;
                        Project project = drawingView.project;
                        AbstractCollection history = project.history;
                        int clearedCount;
                        // The old redo history is dropped before the cleared shapes are pushed
                        // onto it. Its size is taken off the redo counter.
                        if (history == null) {
                            clearedCount = 0;
                        } else {
                            clearedCount = history.size();
                            project.history = new Stack();
                        }
                        PlaybackViewModel viewModel = drawingView.viewModel;
                        // Example: an old history of 2 and 3 shapes on screen gives redo −2 and
                        // then +3, and undo −3. The redo counter then equals the new history size
                        // of 3.
                        viewModel.addRedoCount(-clearedCount);
                        // move every shape onto the history so the clear can be redone
                        int removedCount = 0;
                        // Shapes come off the end and are pushed in turn, so the first shape ends
                        // on top. Example: [A,B,C] pushes C, B, A, and A is on top.
                        while (!drawingView.entries.isEmpty()) {
                            ArrayList shapes = drawingView.entries;
                            ShapeEntry shape = (ShapeEntry) shapes.remove(shapes.size() - 1);
                            Project currentProject = drawingView.project;
                            // When history started null it was not replaced above, so the first
                            // push creates it.
                            if (currentProject.history == null) {
                                currentProject.history = new Stack();
                            }
                            currentProject.history.push(shape);
                            removedCount++;
                        }
                        viewModel.addRedoCount(removedCount);
                        viewModel.addUndoCount(-removedCount);
                        // Nothing is drawn back after the wipe, since entries is now empty.
                        drawingView.invalidate();
                        // Tells the next redo to restore every cleared shape, not just one.
                        drawingView.lastMoveWasErase = true;
                        // Persists the now empty entries list.
                        drawingView.saveEntries();
                    } else {
                        break;
                    }
                }
                break;

            case 3:
                // The event is logged before the split-screen check, so a press in split screen is
                // counted too.
                Analytics.logEvent(activity, "user_action", "button_pressed", "undo_button");
                for (PlaybackFragment fragment: activity.fragments) {
                    if (!activity.viewModel.isSplitScreen) {
                        DrawingView drawingView = fragment.drawingView;
                        // Undo with no shapes does nothing. Otherwise the last shape moves onto
                        // the history and the canvas is redrawn from what remains.
                        if (!drawingView.entries.isEmpty()) {
                            PlaybackViewModel viewModel = drawingView.viewModel;
                            // Undo moves the counters by +1 and −1; a single redo moves them back
                            // by −1 and +1.
                            viewModel.addRedoCount(1);
                            viewModel.addUndoCount(-1);
                            // Removing one shape needs a full repaint. The bitmap is wiped here,
                            // and after the removal every remaining entry is drawn back at the
                            // bitmap's size.
                            drawingView.drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                            drawingView.currentEntry = null;
                            drawingView.invalidate();
                            ArrayList shapes = drawingView.entries;
                            // The newest shape is the one at the end of entries.
                            ShapeEntry shape = (ShapeEntry) shapes.remove(shapes.size() - 1);
                            Project project = drawingView.project;
                            if (project.history == null) {
                                project.history = new Stack();
                            }
                            project.history.push(shape);
                            // Saved before the redraw, so the stored entries already exclude the
                            // undone shape.
                            drawingView.saveEntries();
                            Iterator iterator = drawingView.entries.iterator();
                            while (iterator.hasNext()) {
                                ((ShapeEntry) iterator.next())
                                        .draw(drawingView.drawCanvas, drawingView.linePaint, drawingView.textPaint,
                                                drawingView.bitmap.getWidth(), drawingView.bitmap.getHeight());
                            }
                        }
                    } else {
                        break;
                    }
                }
                break;

            case 4:
                // As with undo, the press is logged even in split screen.
                Analytics.logEvent(activity, "user_action", "button_pressed", "redo_button");
                PlaybackViewModel viewModel;
                for (PlaybackFragment fragment: activity.fragments) {
                    if (!activity.viewModel.isSplitScreen) {
                        DrawingView drawingView = fragment.drawingView;
                        AbstractCollection history = drawingView.project.history;
                        // Redo runs only while the history has entries.
                        if (!(history == null ? true : history.isEmpty())) {
                            if (drawingView.lastMoveWasErase) {
                                // after a clear, redo restores every cleared shape at once
                                int restoredCount = 0;
                                // Popping from the top and appending keeps the original order.
                                // Example: history top A, B, C gives shapes [A,B,C]. restoredCount
                                // counts down, so restoring 3 passes −3 and +3, the same as three
                                // single redos.
                                while (true) {
                                    AbstractCollection remaining = drawingView.project.history;
                                    // The loop ends only when the history is empty, so
                                    // restoredCount finishes at minus the number of shapes that
                                    // were in it.
                                    if (remaining == null ? true : remaining.isEmpty()) {
                                        break;
                                    }
                                    Project currentProject = drawingView.project;
                                    ShapeEntry shape;
                                    AbstractCollection pending = currentProject.history;
                                    // The loop condition has just seen a non-empty history, so
                                    // this branch always pops and shape is never null here.
                                    if (pending != null && !pending.isEmpty()) {
                                        shape = (ShapeEntry) currentProject.history.pop();
                                    } else {
                                        shape = null;
                                    }
                                    drawingView.entries.add(shape);
                                    restoredCount--;
                                }
                                viewModel = drawingView.viewModel;
                                viewModel.addRedoCount(restoredCount);
                                viewModel.addUndoCount(-restoredCount);
                            } else {
                                Project project = drawingView.project;
                                ShapeEntry shape;
                                AbstractCollection pending = project.history;
                                // The check before the erase test ensured a non-empty history, so
                                // a shape is always popped here.
                                if (pending != null && !pending.isEmpty()) {
                                    shape = (ShapeEntry) project.history.pop();
                                } else {
                                    shape = null;
                                }
                                drawingView.entries.add(shape);
                                viewModel = drawingView.viewModel;
                                viewModel.addRedoCount(-1);
                                viewModel.addUndoCount(1);
                            }
                            // Any redo ends the erase state, so later redos restore one shape
                            // each.
                            drawingView.lastMoveWasErase = false;
                            // Same full repaint as undo: the canvas is wiped, entries are saved,
                            // and every entry is drawn again, including the restored ones.
                            drawingView.drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                            drawingView.currentEntry = null;
                            drawingView.invalidate();
                            drawingView.saveEntries();
                            Iterator iterator = drawingView.entries.iterator();
                            while (iterator.hasNext()) {
                                ((ShapeEntry) iterator.next())
                                        .draw(drawingView.drawCanvas, drawingView.linePaint, drawingView.textPaint,
                                                drawingView.bitmap.getWidth(), drawingView.bitmap.getHeight());
                            }
                        }
                    } else {
                        break;
                    }
                }
                break;

            case 5:
                activity.hideTutorial();
                // Toggles the draw controls: they are shown when the view model is not interactive
                // and hidden when it is. This happens even in split screen.
                activity.setDrawControlsVisible(!activity.viewModel.isInteractive());
                break;

            case 6:
                activity.hideTutorial();
                Analytics.logEvent(activity, "user_action", "button_pressed", "record_button");
                // Without storage permission, the press only hides the tutorial and logs the
                // event.
                if (com.google.android.gms.internal.measurement.b_2.hasStoragePermission(activity)) {
                    StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
                    // Dividing by 2^30 gives free space in GiB. Starting needs more than 1 GiB
                    // free; stopping a recording in progress skips the space check.
                    double availableBytes = statFs.getAvailableBytes() / 1.073741824E9;
                    if (availableBytes > 1.0 || activity.isRecording) {
                        // A running recording is stopped through the service with false, after the
                        // indicator is set visible. Only a new start goes through toggleRecording.
                        if (activity.isRecording) {
                            activity.setRecordingIndicatorVisible(true);
                            activity.toggleRecordingService(false);
                        } else {
                            activity.toggleRecording();
                        }
                    } else {
                        // When space is too low, a dialog asks first. Its positive button goes
                        // through DialogClickListener action 1, which runs the same start/stop
                        // logic.
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity, 2132082690).setTitle(activity.getString(2132017410));
                        String msg = activity.getString(2132017411);
                        builder.P.mMessage = msg;
                        DialogClickListener dialogClickListener = new DialogClickListener(activity, 1);
                        builder.setPositiveButton(activity.getString(2132017654), dialogClickListener);
                        // Cancel has no listener, so it only closes the dialog.
                        builder.setNegativeButton(activity.getString(android.R.string.cancel), null);
                        builder.show();
                    }
                }
                break;

            case 7:
                // Drawings are cleared and every fragment is paused before the note dialog opens,
                // so no video keeps playing behind it.
                activity.clearDrawings();
                activity.hideTutorial();
                Analytics.logEvent(activity, "user_action", "button_pressed", "annotation_button");
                for (PlaybackFragment fragment: activity.fragments) {
                    fragment.pausePlayback();
                }
                // Requires at least one fragment. Only the first fragment's controls open the note
                // dialog, at the playhead.
                activity.fragments.get(0).scrubberFragment.showAnnotationDialog(false);
                break;

            case 8:
            {
                activity.tutorialManager.markTutorialShown(activity.getSupportFragmentManager(), TutorialType.DrawOverflow);
                if (!activity.viewModel.isSplitScreen) {
                    // The tutorial is always marked shown, but the draw controls are hidden only
                    // outside split screen.
                    activity.setDrawControlsVisible(false);
                }
                break;
            }

            case 10:
                // Closing the second video runs in any mode, unlike most drawing actions here.
                activity.closeSplitScreen();
                break;

            default:
                // Action 9 and every other unlisted value select the line tool, the same way
                // action 1 selects the timer tool.
                if (!activity.viewModel.isSplitScreen) {
                    activity.highlightDrawButton(R.id.lineDrawButton);
                    DrawButton drawButton = (DrawButton)activity.findViewById(R.id.lineDrawButton);
                    activity.viewModel.setDrawMode(drawButton.getCurrentDrawingMode());
                }
                break;
        }
    }
}
