/*
 * Robolectric tests for playback in the player: tap to play and pause, seeking by side taps, keys,
 * the rotary scrubber and the time bar, speed and loop settings, pinch zoom, and dialogs for
 * missing or unreadable videos. openPlayer launches the app, gives the sample video a 60 s
 * duration and a 30 fps capture rate through the metadata shadow, then starts the player on it.
 * The static helpers touch, tap, drag, key and answerDialog drive the views with real MotionEvents
 * and KeyEvents and idle the main looper so queued work runs, and the other player test classes
 * use them too. The player's position and state are read through its own short-named members.
 */
package com.sytetor.coachview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.coach.ui.PlaybackFragment;

import device.StartApp;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/** Play, step, scrub, speed and zoom: the player opened on the sample project (60 s at 30 fps). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayerPlaybackTest {

    /** The sample video as MediaMetadataRetriever's shadow knows it. */
    public static DataSource sampleSource(android.content.Context main) {
        // The URI must match the one the player opens, or the metadata and exceptions registered
        // for this source would not reach it.
        return DataSource.toDataSource(main, Uri.parse("android.resource://" + main.getPackageName() + "/" + R.raw.sample));
    }

    /** Opens PlayerActivity on the named project as a project card does. */
    public static ActivityController<PlayerActivity> startPlayer(android.content.Context main, String videoName) {
        Intent intent = new Intent(main, PlayerActivity.class).putExtra("video_name", videoName);
        // setup runs create, start and resume; the idles around visible let posted layout and
        // loading finish, so views have sizes before taps read them.
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        controller.visible();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /**
     * Starts the app (which makes the sample project), gives the sample video a 60 s, 30 fps
     * duration and opens the player on it.
     */
    public static ActivityController<PlayerActivity> openPlayer() {
        MainActivity main = StartApp.launch().get();
        ShadowMediaMetadataRetriever.addMetadata(sampleSource(main), MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
        ShadowMediaMetadataRetriever.addMetadata(sampleSource(main), MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE, "30");
        return startPlayer(main, main.getString(R.string.default_project_name));
    }

    /** Sends a touch event at (x, y) with the given times. */
    public static void touch(View view, long downTime, long time, int action, float x, float y) {
        // Both coordinates are in the view's own pixels, and the final 0 leaves no meta state set.
        MotionEvent event = MotionEvent.obtain(downTime, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event is recycled after dispatch, so views must not hold on to it.
        event.recycle();
    }

    /** One tap (twice for a double tap) at the fraction fx of the view's width, then 1 s passes. */
    public static void tap(View view, float fx, int taps) {
        float x = view.getWidth() * fx;
        // Taps always land at half the view's height; only the horizontal fraction changes.
        float y = view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < taps; i++) {
            // Taps of a double tap start 100 ms apart, and each lifts 50 ms after it went down.
            long down = now + 100L * i;
            touch(view, down, down, MotionEvent.ACTION_DOWN, x, y);
            touch(view, down, down + 50, MotionEvent.ACTION_UP, x, y);
        }
        // The one-second idle lets the double-tap wait run out and lets any playback run, which
        // later timings in these tests include.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    public static void key(PlayerActivity activity, int keyCode) {
        // A down and then an up with the same key code, given to the activity's key handling.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    public static int badge(PlaybackFragment fragment) {
        // Gives the resource id the play button's current drawable was made from, so a test can
        // tell the play and pause icons apart.
        return shadowOf(fragment.playButton.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void middleTapPlaysAndPausesAndTheEndStops() {
        ActivityController<PlayerActivity> controller = openPlayer();
        PlaybackFragment fragment = controller.get().fragments.get(0);
        View video = fragment.playerView.zoomView;
        // The video must get more height than the annotate indicator, so it is really laid out.
        assertTrue(video.getHeight() > controller.get().findViewById(R.id.annotate_indicator).getHeight());
        // N() is expected to match the 60000 ms given as the duration, and p() starts false.
        assertEquals(60000, fragment.player.N());
        assertFalse(fragment.player.p());

        // A tap in the middle makes p() true and turns the badge to the pause icon.
        tap(video, 0.5f, 1);
        assertTrue(fragment.player.p());
        assertEquals(R.drawable.pause_video, badge(fragment));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        tap(video, 0.5f, 1);
        assertFalse(fragment.player.p());
        assertEquals(R.drawable.play_video, badge(fragment));
        long paused = fragment.player.I();
        // About 3 s have passed while playing: one second in tap, two idled, and the second tap's
        // idle only after the pause.
        assertTrue(paused > 3000);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // While paused, I() must not change as time goes on.
        assertEquals(paused, fragment.player.I());

        // Leaving and coming back keeps the place.
        controller.pause().stop();
        // Running through stop and restart must leave I() where it was before.
        controller.restart().start().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(paused, fragment.player.I());

        // Without loop_video_key the video stops at its end.
        tap(video, 0.5f, 1);
        // A 60 s idle runs the video to its end, where it stops at 60000 since loop_video_key is
        // not set.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertFalse(fragment.player.p());
        assertEquals(60000, fragment.player.I());
    }

    @Test
    public void sideTapsSeekSecondsWhilePlayingAndFramesWhilePaused() {
        PlayerActivity activity = openPlayer().get();
        PlaybackFragment fragment = activity.fragments.get(0);
        View video = fragment.playerView.zoomView;
        tap(video, 0.5f, 1);
        // baseClockMs, read just after play starts, is the base the expected position is measured
        // from.
        long start = fragment.player.baseClockMs;
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);

        // The clock (the animations' frames move it too) gives where the video would be unseeked.
        tap(video, 0.9f, 2);
        // Example: if 11 s passed from the start, a double tap on the right makes I() 11000 + 5000
        // = 16000.
        assertEquals(SystemClock.uptimeMillis() - start + 5000, fragment.player.I());
        TextView right = fragment.mView.findViewById(R.id.playbackViewSeekLabelRight);
        assertEquals("5 seconds", right.getText().toString());

        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        tap(video, 0.5f, 1);
        // A single middle tap pauses, so the next side taps step by frames and not by seconds.
        assertFalse(fragment.player.p());
        long paused = fragment.player.I();
        tap(video, 0.1f, 2);
        // At 30 fps one frame is 1000 / 30 = 33 ms in integer steps, so a double tap on the left
        // goes back 33.
        assertEquals(paused - 33, fragment.player.I());
        TextView left = fragment.mView.findViewById(R.id.playbackViewSeekLabelLeft);
        assertEquals("-1 frame", left.getText().toString());

        key(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        // DPAD_RIGHT steps one frame forward and returns to the paused position.
        assertEquals(paused, fragment.player.I());
        // A time-lapse capture rate under one frame a second steps by the fallback 24 fps.
        ShadowMediaMetadataRetriever.addMetadata(sampleSource(activity), MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE, "0.5");
        key(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        // With the 0.5 rate set, the step is 1000 / 24 = 41 ms, so the capture rate is read again
        // at each step.
        assertEquals(paused + 1000 / 24, fragment.player.I());

        key(activity, KeyEvent.KEYCODE_PLUS);
        // Each PLUS press zooms by 1.2 and MINUS returns to 1.
        assertEquals(1.2f, fragment.playerView.zoomView.scale, 0.001f);
        key(activity, KeyEvent.KEYCODE_MINUS);
        assertEquals(1f, fragment.playerView.zoomView.scale, 0.001f);
    }

    /**
     * Drags a finger across the view from fx0 to fx1 of its width in steps, slowly (the scrubber
     * measures its fling on the wall clock).
     */
    public static void drag(View view, float fx0, float fx1, int steps) {
        // The drag stays at half the view's height, so only x changes.
        float y = view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(view, down, down, MotionEvent.ACTION_DOWN, view.getWidth() * fx0, y);
        for (int i = 1; i <= steps; i++) {
            // Example: from 0.75 to 0.25 in 10 steps, each step moves 0.05 of the width to the
            // left.
            float x = view.getWidth() * (fx0 + (fx1 - fx0) * i / steps);
            try {
                // A real 60 ms sleep between events, since the event times alone are not what the
                // fling is measured on.
                Thread.sleep(60);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // The last step lifts the finger; each event is stamped 20 ms after the one before it.
            touch(view, down, down + 20L * i, i == steps ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, x, y);
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void rotaryScrubberAndTimeBarSeekAndTheLabelFollows() {
        PlayerActivity activity = openPlayer().get();
        PlaybackFragment fragment = activity.fragments.get(0);
        RotaryScrubber scrubber = fragment.getScrubber();
        TextView label = fragment.scrubberFragment.mView.findViewById(R.id.time_label);

        // Dragging left by half the scrubber moves half a second, frame by frame.
        drag(scrubber, 0.75f, 0.25f, 10);
        // Half the scrubber's width to the left moves 500 ms forward, stepping frame by frame,
        // with haptic feedback 4 as the last one performed.
        assertEquals(500, fragment.player.I());
        assertEquals(4, shadowOf(scrubber).lastHapticFeedbackPerformed());

        // With reverse_rotary_scrub_key the same drag goes back.
        activity.getSharedPreferences("app_settings", 0).edit().putBoolean("reverse_rotary_scrub_key", true).commit();
        drag(scrubber, 0.75f, 0.25f, 10);
        // With the reversed setting, the same leftward drag takes the 500 ms back to 0.
        assertEquals(0, fragment.player.I());

        // The time bar seeks to where it is let go.
        View bar = fragment.scrubberFragment.timeBar;
        drag(bar, 0.2f, 0.5f, 3);
        // The time bar seeks to where it is let go: 0.5 of the 60000 ms length is 30000.
        assertEquals(30000, fragment.player.I());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // The label is checked after 100 ms, giving its update time to run.
        assertEquals("0:30", label.getText().toString());
        // The label follows the scrubber too: half a second back from there.
        drag(scrubber, 0.75f, 0.25f, 10);
        // The reversed setting still holds, so the scrubber goes 500 ms back to 29500, which the
        // label shows as 0:29.
        assertEquals("0:29", label.getText().toString());
    }

    @Test
    public void speedSpinnerSetsThePlayersSpeed() {
        PlayerActivity activity = openPlayer().get();
        PlaybackFragment fragment = activity.fragments.get(0);
        android.widget.Spinner spinner = fragment.scrubberFragment.mView.findViewById(R.id.playback_speed);
        // The spinner starts at 1.00x, and the player's C0.o.a reads 1.
        assertEquals("1.00x", spinner.getSelectedItem());
        assertEquals(1f, fragment.player.C0.o.a, 0f);

        // Item 5 in the spinner is 1.50x; it sets C0.o.a to 1.5 and saves the text as
        // playback_speed_key.
        spinner.setSelection(5);
        ShadowLooper.idleMainLooper();
        assertEquals(1.5f, fragment.player.C0.o.a, 0f);
        assertEquals("1.50x", activity.getSharedPreferences("app_settings", 0).getString("playback_speed_key", ""));
    }

    @Test
    public void overflowSettingsReapplySpeedAndLoopWhenClosed() {
        PlayerActivity activity = openPlayer().get();
        PlaybackFragment fragment = activity.fragments.get(0);
        PlayerCompareShareRecordTest.overflow(activity, "Settings");
        androidx.fragment.app.DialogFragment settings = (androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("settings_dialog_fragment_tag");
        ((android.widget.Spinner) settings.mDialog.findViewById(R.id.bottom_sheet_spinner)).setSelection(1);
        // The settings sheet's speed spinner at item 1 and the loop checkbox are set here, before
        // the sheet is closed.
        settings.mDialog.findViewById(R.id.loop_video_state_checkbox).performClick();
        ShadowLooper.idleMainLooper();
        // The settings are applied when the sheet is dismissed: the speed goes to 0.5, the speed
        // spinner shows 0.50x, and repeatMode is expected to be 2.
        settings.mDialog.dismiss();
        ShadowLooper.idleMainLooper();
        assertEquals(0.5f, fragment.player.C0.o.a, 0f);
        assertEquals("0.50x", ((android.widget.Spinner) fragment.scrubberFragment.mView.findViewById(R.id.playback_speed)).getSelectedItem());
        assertEquals(2, fragment.player.repeatMode);
        // Dismissing also removes the settings fragment from the fragment manager.
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("settings_dialog_fragment_tag"));
    }

    @Test
    public void pinchZoomsAndDragPansWithTheDrawingsAligned() {
        PlayerActivity activity = openPlayer().get();
        PlaybackFragment fragment = activity.fragments.get(0);
        ui.ZoomableView video = fragment.playerView.zoomView;
        float cx = video.getWidth() / 2f;
        float cy = video.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        // Half the distance between the two fingers at each event: the gap goes from 80 px to 320
        // px, four times as wide.
        float[] spans = {40, 40, 80, 120, 160, 160};
        // The second pointer goes down and up at index 1, which is packed into the action with
        // ACTION_POINTER_INDEX_SHIFT.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent.PointerCoords a = new MotionEvent.PointerCoords();
            MotionEvent.PointerCoords b = new MotionEvent.PointerCoords();
            a.x = cx - spans[i];
            a.y = b.y = cy;
            b.x = cx + spans[i];
            // The first event has only one pointer; later ones have two, and they are 30 ms apart.
            MotionEvent event = MotionEvent.obtain(t, t + 30L * i, actions[i], i == 0 ? 1 : 2, ids,
                    new MotionEvent.PointerCoords[] {a, b}, 0, 0, 1, 1, 0, 0, 0, 0);
            video.dispatchTouchEvent(event);
        }
        // The first finger lifts last, where it was left.
        touch(video, t, t + 200, MotionEvent.ACTION_UP, cx - 160, cy);
        // A fourfold spread is only expected to zoom past 1.2, and the scale is given as the
        // failure message.
        assertTrue(String.valueOf(video.scale), video.scale > 1.2f);
        float[] zoomed = new float[9];
        video.matrix.getValues(zoomed);

        // Zoomed in, one finger pans the picture.
        drag(video, 0.5f, 0.6f, 4);
        float[] panned = new float[9];
        video.matrix.getValues(panned);
        // Once zoomed, a rightward drag with one finger moves the picture right, raising its x
        // translation.
        assertTrue(panned[android.graphics.Matrix.MTRANS_X] > zoomed[android.graphics.Matrix.MTRANS_X]);
        // The drawing and pose views must use the zoom view's matrix, so drawings and the skeleton
        // move with the picture.
        assertEquals(video.matrix, fragment.drawingView.transform);
        assertEquals(video.matrix, fragment.poseView.transform);
    }

    /** Closes the latest dialog with its negative (OK) button and returns its message. */
    public static String answerDialog() {
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        // The negative button is clicked here, the one that closes these dialogs.
        dialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        return message;
    }

    @Test
    public void aMissingProjectOrAnUnreadableVideoShowsADialogAndCloses() {
        MainActivity main = StartApp.launch().get();
        // Turned while the dialog shows, the player asks again.
        PlayerActivity missing = startPlayer(main, "No such project").recreate().get();
        // After the player is recreated the dialog is shown again, and answering it finishes the
        // player.
        assertEquals(main.getString(R.string.recreate_project), answerDialog());
        assertTrue(missing.isFinishing());

        // From now on, reading the sample source throws, so the video counts as not found.
        ShadowMediaMetadataRetriever.addException(sampleSource(main), new IllegalArgumentException("unreadable"));
        PlayerActivity unreadable = startPlayer(main, main.getString(R.string.default_project_name)).get();
        assertEquals(main.getString(R.string.video_not_found), answerDialog());
        assertTrue(unreadable.isFinishing());
        // A video that cannot be read leaves the fragment with no player.
        assertEquals(null, unreadable.fragments.get(0).player);
    }

    @Test
    public void aPlayerErrorShowsTheErrorDialog() throws Exception {
        MainActivity main = StartApp.launch().get();
        java.io.File video = new java.io.File(main.getFilesDir(), "clip.mp4");
        // The file holds 16 zero bytes; only the metadata read of its path is made to throw below.
        java.nio.file.Files.write(video.toPath(), new byte[16]);
        ((CoachViewApplication) main.getApplication()).projectStore.save(new app.project.Project("Clip", Uri.fromFile(video).toString()));
        // The player reads the file by its path; only that read fails.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(video.getPath()), new IllegalArgumentException("bad"));
        // The project's video is a file URI, while the exception is registered for the plain path,
        // since that is how the player reads the file.
        startPlayer(main, "Clip");
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.playback_error_title), shadowOf(dialog).getTitle().toString());
        // The error dialog's message is expected to contain 2000.
        assertTrue(shadowOf(dialog).getMessage().toString().contains("2000"));
    }

    @Test
    public void withLoopVideoThePlayerStartsOverAtTheEnd() {
        // The loop setting is written before the player opens, so the player reads it at start.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_settings", 0).edit().putBoolean("loop_video_key", true).commit();
        PlaybackFragment fragment = openPlayer().get().fragments.get(0);
        tap(fragment.playerView.zoomView, 0.5f, 1);
        // A 62 s idle runs past the 60 s end.
        ShadowLooper.idleMainLooper(62, TimeUnit.SECONDS);
        assertTrue(fragment.player.p());
        // With looping on, playback goes on past the end, and the position is back under 10000 ms.
        assertTrue(String.valueOf(fragment.player.I()), fragment.player.I() < 10000);
    }
}
