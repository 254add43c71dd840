/*
 * Robolectric tests for the player's drawing tools: the panel, the shape-button caret, the colour
 * picker, line, shape, free and timer tools, undo, redo, clear, and how drawings are saved.
 * Strokes are made with PlayerPlaybackTest.drag on the fragment's drawingView, and what was kept
 * is read back from the sample project's JSON file through savedShapes. Each shape in that file is
 * an object under "o", with its tool type in "t", its colour in "c" and its points in "p", so most
 * assertions compare those fields. Preferences set before the player opens, and tools chosen in
 * one player, are checked for their effect on the next.
 */
package com.sytetor.coachview;

import static com.sytetor.coachview.PlayerPlaybackTest.drag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.coach.ui.PlaybackFragment;

import device.StartApp;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The drawing panel of the player, its tools, colour, undo, redo, clear and close. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayerDrawingTest {

    /** The shapes saved under "d" in the sample project's JSON. */
    public static JSONArray savedShapes(PlayerActivity activity) throws Exception {
        // The project file is named after the default project name with a .json suffix, in the
        // app's files folder.
        File file = new File(activity.getFilesDir(), activity.getString(R.string.default_project_name) + ".json");
        // Throws if the file is missing or has no "d" array, so a test fails here rather than
        // reading an empty list.
        return new JSONObject(new String(Files.readAllBytes(file.toPath()))).getJSONArray("d");
    }

    public static void click(PlayerActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling lets whatever the click posted run before the caller checks the result.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void drawsLinesInTheChosenColourWithUndoRedoClearAndClose() throws Exception {
        PlayerActivity activity = PlayerPlaybackTest.openPlayer().get();
        PlaybackFragment fragment = activity.fragments.get(0);
        View panel = activity.findViewById(R.id.drawingPanel);
        // The drawing panel starts hidden; the Draw button shows it and turns on the drawing view.
        assertEquals(View.GONE, panel.getVisibility());

        StartApp.press(activity.getWindow().getDecorView(), "Draw");
        assertTrue(panel.isShown());
        assertTrue(fragment.drawingView.isEnabled());

        // The shape button has several modes: each redraw draws its caret afresh, not once more.
        DrawButton shapeButton = activity.findViewById(R.id.shapeDrawButton);
        // A 200 by 200 canvas is only a target for the button's drawing, and its pixels are never
        // checked.
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        shapeButton.draw(canvas);
        // caretPath.approximate(1f) gives the path's sampled points; if every draw added the caret
        // again, the second count would be larger.
        int caretPoints = shapeButton.caretPath.approximate(1f).length;
        shapeButton.draw(canvas);
        assertEquals(caretPoints, shapeButton.caretPath.approximate(1f).length);

        // A colour from the picker's ring, confirmed with OK.
        click(activity, R.id.colorButton);
        // The colour dialog is found by its tag, color_dialog, after the click has been idled.
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("color_dialog");
        View ring = picker.mView.findViewById(R.id.color_picker);
        // A single press near the right edge of the ring, at 95% of its width and half its height,
        // which the test expects to pick red.
        PlayerPlaybackTest.touch(ring, 0, 0, android.view.MotionEvent.ACTION_DOWN, ring.getWidth() * 0.95f, ring.getHeight() / 2f);
        picker.mView.findViewById(R.id.color_picker_ok_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Color.RED, activity.drawColor);
        // The chosen colour is stored in the activity's preferences under current_color_key as
        // well as in drawColor.
        assertEquals(Color.RED, activity.getPreferences(0).getInt("current_color_key", 0));

        click(activity, R.id.lineDrawButton);
        // Each drag over the drawing view becomes one shape, and the project file is updated
        // straight away, so two drags give two saved shapes.
        drag(fragment.drawingView, 0.2f, 0.8f, 3);
        drag(fragment.drawingView, 0.3f, 0.6f, 3);
        JSONArray shapes = savedShapes(activity);
        assertEquals(2, shapes.length());
        JSONObject line = shapes.getJSONObject(0).getJSONObject("o");
        // The line tool saves type 1, and each shape keeps the colour picked before it was drawn.
        assertEquals(1, line.getInt("t"));
        assertEquals(Color.RED, line.getInt("c"));

        // The shape button's overflow offers circle and square.
        activity.findViewById(R.id.shapeDrawButton).performLongClick();
        // The long click opens the overflow menu fragment; its second tool row is picked below.
        ShadowLooper.idleMainLooper();
        View tools = activity.getSupportFragmentManager().findFragmentByTag("draw_overflow_menu_fragment").mView.findViewById(R.id.toolsViewLayout);
        ((android.view.ViewGroup) tools).getChildAt(1).performClick();
        // A full second is idled after the pick so the menu has closed before the next stroke.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        drag(fragment.drawingView, 0.4f, 0.7f, 3);
        // The shape picked in the overflow is saved as type 7, the third shape in the file.
        assertEquals(7, savedShapes(activity).getJSONObject(2).getJSONObject("o").getInt("t"));

        View screen = activity.getWindow().getDecorView();
        StartApp.press(screen, "Undo");
        // Undo removes the last shape from the saved file and Redo puts it back.
        assertEquals(2, savedShapes(activity).length());
        StartApp.press(screen, "Redo");
        assertEquals(3, savedShapes(activity).length());
        click(activity, R.id.clearDrawButton);
        // Clear empties the saved list, and a single Redo after it brings back all three shapes,
        // so clearing counts as one step.
        assertEquals(0, savedShapes(activity).length());
        StartApp.press(screen, "Redo");
        assertEquals(3, savedShapes(activity).length());

        StartApp.press(screen, "Close");
        assertEquals(View.GONE, panel.getVisibility());
        // Close hides the panel and also turns the drawing view off.
        assertTrue(!fragment.drawingView.isEnabled());
    }

    @Test
    public void withSaveDrawingsOffShapesStayOnScreenButNotInTheProject() throws Exception {
        // The preference is written before the player opens, so the player reads it at start.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("save_drawings_key", 0).edit()
                .putBoolean("save_drawings_key", false).commit();
        PlayerActivity activity = PlayerPlaybackTest.openPlayer().get();
        PlaybackFragment fragment = activity.fragments.get(0);
        click(activity, R.id.pauseButton);
        drag(fragment.drawingView, 0.2f, 0.8f, 3);
        // The stroke is still kept in the drawing view's entries, but the project file keeps an
        // empty "d" array.
        assertEquals(1, fragment.drawingView.entries.size());
        assertEquals(0, savedShapes(activity).length());
    }

    @Test
    public void theToolChosenInTheOverflowIsTheOneUsedWhenThePlayerOpensAgain() throws Exception {
        org.robolectric.android.controller.ActivityController<PlayerActivity> first = PlayerPlaybackTest.openPlayer();
        click(first.get(), R.id.pauseButton);
        // A long click on the free-draw button opens the same overflow menu; its second row sets
        // the tool.
        first.get().findViewById(R.id.freeDrawButton).performLongClick();
        ShadowLooper.idleMainLooper();
        View tools = first.get().getSupportFragmentManager().findFragmentByTag("draw_overflow_menu_fragment").mView.findViewById(R.id.toolsViewLayout);
        ((android.view.ViewGroup) tools).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // The first player is run down to destroy, so only what it saved can reach the second
        // player.
        first.pause().stop().destroy();

        // The second player is started with the first one as its context and on the same project.
        PlayerActivity again = PlayerPlaybackTest.startPlayer(first.get(), first.get().getString(R.string.default_project_name)).get();
        click(again, R.id.pauseButton);
        drag(again.fragments.get(0).drawingView, 0.2f, 0.8f, 3);
        // The first stroke in the reopened player is saved as type 5, the tool chosen in the
        // overflow before.
        assertEquals(5, savedShapes(again).getJSONObject(0).getJSONObject("o").getInt("t"));
    }

    @Test
    public void aLineDrawnOnTheZoomedVideoIsKeptInVideoCoordinates() throws Exception {
        PlayerActivity activity = PlayerPlaybackTest.openPlayer().get();
        PlaybackFragment fragment = activity.fragments.get(0);
        PlayerPlaybackTest.key(activity, android.view.KeyEvent.KEYCODE_PLUS);
        click(activity, R.id.pauseButton);
        click(activity, R.id.lineDrawButton);
        // With 3 steps the drag moves to 0.6 and 0.7 of the width and lifts at 0.8, so the last
        // move is 0.2 of the width right of the centre.
        drag(fragment.drawingView, 0.5f, 0.8f, 3);

        // Zoomed 1.2 times about the centre: the centre stays, and the line's end (the last move,
        // 0.2 of the width right of it) lands 0.2 / 1.2 right of it.
        JSONArray points = savedShapes(activity).getJSONObject(0).getJSONObject("o").getJSONArray("p");
        // Each saved point is an "x,y" string, and its x is compared with the drawing view's
        // width, with a tolerance of 1 px.
        float width = fragment.drawingView.getWidth();
        assertEquals(width * 0.5f, Float.parseFloat(points.getString(0).split(",")[0]), 1f);
        // Example: at a width of 1000, the end is expected at 1000 × (0.5 + 0.2 / 1.2) ≈ 666.7,
        // not at 700.
        assertEquals(width * (0.5f + 0.2f / 1.2f), Float.parseFloat(points.getString(points.length() - 1).split(",")[0]), 1f);
    }

    @Test
    public void aTimerCountsFromWhereItWasDrawnWhileTheVideoPlays() throws Exception {
        PlayerActivity activity = PlayerPlaybackTest.openPlayer().get();
        PlaybackFragment fragment = activity.fragments.get(0);
        click(activity, R.id.pauseButton);
        click(activity, R.id.timerDrawButton);
        drag(fragment.drawingView, 0.3f, 0.6f, 3);
        // The timer tool saves type 4.
        assertEquals(4, savedShapes(activity).getJSONObject(0).getJSONObject("o").getInt("t"));

        click(activity, R.id.undoButton);
        // A middle tap starts playback, and tap then lets one second pass.
        PlayerPlaybackTest.tap(fragment.playerView.zoomView, 0.5f, 1);
        app.shape.TimerShape timer = (app.shape.TimerShape) fragment.drawingView.entries.get(0).shape;
        // The timer starts at 0 ms, where the video was paused when the timer was drawn.
        assertEquals(0, timer.startTime);
        assertTrue(timer.currentTime > 500);
        // The timer's current time follows the scrubber's last position, which is past 500 ms
        // after a second of play.
        assertEquals(fragment.scrubberFragment.lastPositionMs, timer.currentTime);
    }
}
