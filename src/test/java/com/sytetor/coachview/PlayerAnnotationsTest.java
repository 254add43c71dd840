/*
 * Robolectric tests of notes and hints in PlayerActivity on the sample project, opened through
 * PlayerPlaybackTest.openPlayer. writeNote drives the note dialog of the first fragment's
 * scrubberFragment. savedNotes reads the project file, so each change is checked both on disk and
 * on screen, as markers in annotationsLayout and as the note bar. bubble reports which tutorial
 * hint is showing. The last test checks that each hint and tool explanation appears once, tracked
 * by preference flags.
 */
package com.sytetor.coachview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.coach.ui.PlayerControlsFragment;
import app.coach.ui.TutorialFragment;
import app.coach.ui.TutorialType;
import app.dialogs.AnnotationFragment;

import device.StartApp;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Annotations, tutorials and hints in the player on the sample project. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayerAnnotationsTest {

    /** Taps the annotate button, types text in the note dialog and presses done. */
    static void writeNote(PlayerActivity player, String text) {
        // Tapping rewindButton opens the note dialog, which is added to the controls fragment's
        // child fragment manager under "annotation_dialog_fragment".
        player.findViewById(R.id.rewindButton).performClick();
        PlayerControlsFragment controls = player.fragments.get(0).scrubberFragment;
        AnnotationFragment dialog = (AnnotationFragment) controls.getChildFragmentManager().findFragmentByTag("annotation_dialog_fragment");
        dialog.editText.setText(text);
        // The done editor action submits the note; idling lets it be saved and its marker drawn.
        dialog.editText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ShadowLooper.idleMainLooper();
    }

    static JSONArray savedNotes(PlayerActivity player) throws Exception {
        File file = new File(player.getFilesDir(), "Sample video.json");
        // Notes sit in the "a" array of the project's JSON file; each entry keeps its text under
        // "c" and a number under "p".
        return new JSONObject(new String(Files.readAllBytes(file.toPath()))).getJSONArray("a");
    }

    @Test
    public void noteIsCreatedAtThePlayheadEditedAndKeptWhileEmptyTextIsDiscarded() throws Exception {
        PlayerActivity player = PlayerPlaybackTest.openPlayer().get();
        PlayerControlsFragment controls = player.fragments.get(0).scrubberFragment;
        ViewGroup markers = controls.mView.findViewById(R.id.annotationsLayout);

        // Empty text adds no note.
        writeNote(player, "");
        assertEquals(0, controls.project.annotations.size());

        writeNote(player, "Knee too far forward");
        assertEquals(1, controls.project.annotations.size());
        assertEquals(1, markers.getChildCount());
        JSONObject note = savedNotes(player).getJSONObject(0);
        assertEquals("Knee too far forward", note.getString("c"));
        // The player has not moved from the start, so the note's "p" is 0.
        assertEquals(0, note.getLong("p"));

        // At the same position the button edits that note.
        writeNote(player, "Knee over toes");
        assertEquals(1, controls.project.annotations.size());
        assertEquals("Knee over toes", savedNotes(player).getJSONObject(0).getString("c"));
    }

    @Test
    public void noteShowsAtItsTimeCanBeDismissedAndItsMarkerJumpsBackToIt() {
        PlayerActivity player = PlayerPlaybackTest.openPlayer().get();
        PlayerControlsFragment controls = player.fragments.get(0).scrubberFragment;
        writeNote(player, "Hips low");
        // 100 ms of main-looper time lets the note bar appear with the note's text.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View indicator = controls.mView.findViewById(R.id.annotate_indicator);
        assertEquals(View.VISIBLE, indicator.getVisibility());
        assertEquals("Hips low", ((TextView) controls.mView.findViewById(R.id.annotation_text)).getText().toString());

        // press taps the indicator's "Hide" control; the bar becomes INVISIBLE while the marker
        // stays, as the next step uses it.
        StartApp.press(indicator, "Hide");
        assertEquals(View.INVISIBLE, indicator.getVisibility());

        // After player.s(5, 4000), the touch below must bring player.I() back to 0, the note's
        // saved position.
        player.fragments.get(0).player.s(5, 4000);
        View marker = ((ViewGroup) controls.mView.findViewById(R.id.annotationsLayout)).getChildAt(0);
        int[] at = new int[2];
        marker.getLocationOnScreen(at);
        // A press one pixel inside the marker's top-left corner on screen, sent straight to the
        // marker.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 1, at[1] + 1, 0);
        marker.dispatchTouchEvent(down);
        assertEquals(0, player.fragments.get(0).player.I());
    }

    @Test
    public void longPressOnTheNoteBarDeletesTheNoteAndItsMarker() throws Exception {
        PlayerActivity player = PlayerPlaybackTest.openPlayer().get();
        PlayerControlsFragment controls = player.fragments.get(0).scrubberFragment;
        writeNote(player, "Hips low");
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // The long press opens a popup whose "Delete" item, picked by
        // FolderJobsTest.clickPopupItem, empties the saved array and removes the marker.
        controls.mView.findViewById(R.id.annotate_indicator).performLongClick();
        FolderJobsTest.clickPopupItem("Delete");
        assertEquals(0, savedNotes(player).length());
        assertEquals(0, ((ViewGroup) controls.mView.findViewById(R.id.annotationsLayout)).getChildCount());
    }

    static TutorialType bubble(PlayerActivity player) {
        // No fragment under "tutorial_fragment_tag" counts as TutorialType.None.
        TutorialFragment bubble = (TutorialFragment) player.getSupportFragmentManager().findFragmentByTag("tutorial_fragment_tag");
        return bubble == null ? TutorialType.None : bubble.tutorialType;
    }

    @Test
    public void hintBubblesShowOnceEachAndToolsExplainThemselvesOnLongPress() {
        ActivityController<PlayerActivity> controller = PlayerPlaybackTest.openPlayer();
        PlayerActivity player = controller.get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(player);
        // On the first open the pause hint shows.
        assertEquals(TutorialType.PauseVideo, bubble(player));

        // The draw button closes the pause hint and opens the panel, whose overflow hint follows.
        player.findViewById(R.id.pauseButton).performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // The pause hint's flag is stored within 200 ms of looper time after the click.
        assertTrue(prefs.getBoolean("has_shown_pause_tutorial", false));
        // The overflow hint is placed on the screen's next layout pass.
        player.getWindow().getDecorView().requestLayout();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(TutorialType.DrawOverflow, bubble(player));
        // Tapping undoButton closes the overflow hint and stores its flag.
        player.findViewById(R.id.undoButton).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(prefs.getBoolean("has_shown_draw_overflow", false));

        // With both flags stored, pausing and resuming shows no hint again.
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(TutorialType.None, bubble(player));

        // A long press on lineDrawButton opens a dialog titled tutorial_title_line and stores
        // "has_shown_line_tutorial".
        player.findViewById(R.id.lineDrawButton).performLongClick();
        ShadowLooper.idleMainLooper();
        assertTrue(StartApp.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(player.getString(R.string.tutorial_title_line)));
        android.widget.TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.about_dialog_message);
        // Line count times line height must fit in the message's height, so no line of the
        // explanation is cut off.
        assertTrue(message.getLineCount() * message.getLineHeight() <= message.getHeight());
        assertTrue(prefs.getBoolean("has_shown_line_tutorial", false));

        // Shown once: a second long press opens no dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        player.findViewById(R.id.lineDrawButton).performLongClick();
        ShadowLooper.idleMainLooper();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}
