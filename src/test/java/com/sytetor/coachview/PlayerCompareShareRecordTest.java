/*
 * Robolectric tests for the player's overflow-menu features: comparing two projects side by side,
 * sharing one frame as a picture, the pose overlay, and screen recording through
 * ScreenRecordService. Each test starts from open(), which brings up the player on the sample
 * project with a clean record of started activities. Menu rows are reached through overflow(),
 * which scrolls the top bar, opens the popup and clicks rows by their visible title. The Pro
 * purchase is set through ProductPrices before any Pro-only row is used. Recording tests set up
 * free storage with ShadowStatFs and the microphone permission first, because both are checked
 * before the screen-capture request is sent.
 */
package com.sytetor.coachview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.coach.ui.PlaybackFragment;
import app.project.Project;
import app.tasks2.MultiListener;

import billing.ProProduct;
import billing.ProductPrices;

import device.StartApp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pose.Landmark;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;

/** Compare side by side, save and share a frame, screen-record, pose overlay. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayerCompareShareRecordTest {

    /** Opens the player on the sample project; what the main screen started before is dropped. */
    static PlayerActivity open() {
        // openPlayer launches the main screen first, so the main screen's own activity starts are
        // still queued on the shadow at this point.
        PlayerActivity player = PlayerPlaybackTest.openPlayer().get();
        // getNextStartedActivityForResult removes one queued start each call, so the loop runs
        // until no start-for-result is left and clears the plain queue on every pass.
        while (shadowOf(player).getNextStartedActivityForResult() != null) {
            shadowOf(player).clearNextStartedActivities();
        }
        // A final clear also drops plain starts when there was no start-for-result, so later calls
        // to getNextStartedActivity only see what the player itself starts.
        shadowOf(player).clearNextStartedActivities();
        return player;
    }

    /** Opens the player's overflow menu and taps the row titled title. */
    static void overflow(PlayerActivity player, String title) {
        // The top bar scrolls, so its last button can be brought on a narrow screen.
        View more = player.findViewById(R.id.modeButton);
        // Asking for the button's full rectangle makes the scrolling bar move until the button is
        // shown; the assertion below fails if it is still cut off.
        more.requestRectangleOnScreen(new android.graphics.Rect(0, 0, more.getWidth(), more.getHeight()), true);
        android.graphics.Rect shown = new android.graphics.Rect();
        // getGlobalVisibleRect gives false when nothing of the view is on screen, and a width
        // smaller than the view's means it is only partly shown.
        assertTrue(more.getGlobalVisibleRect(shown) && shown.width() == more.getWidth());
        more.performClick();
        // The popup's rows are read straight from the first fragment's popup list, so this helper
        // works only after the click above has built that list.
        LinearLayout rows = player.fragments.get(0).popupMenu.popupHelper.popup.list;
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Every row whose text equals the title is clicked, not only the first one, and a
            // title that matches no row clicks nothing at all.
            if (((TextView) rows.getChildAt(i)).getText().toString().equals(title)) {
                rows.getChildAt(i).performClick();
            }
        }
        // Row clicks post their work to the main looper, so idling here lets the chosen action run
        // before the caller asserts anything.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void compareIsProAndThenOpensThePickedProjectBesideTheFirst() {
        PlayerActivity player = open();
        CoachViewApplication app = (CoachViewApplication) player.getApplicationContext();
        // The second project points at the same sample video resource, so it can be opened without
        // registering any further metadata.
        Project other = new Project("Drill", "android.resource://" + player.getPackageName() + "/" + R.raw.sample);
        app.projectStore.save(other);

        overflow(player, "Compare videos");
        // Without a purchase the Compare row shows the Pro upsell dialog instead of the project
        // picker.
        assertTrue(StartApp.visibleTexts(ShadowAlertDialog.getLatestDialog().getWindow().getDecorView())
                .contains("Compare two videos side by side with CoachView Pro."));
        // Declining the upsell must leave the player with only its first fragment.
        assertEquals(1, player.fragments.size());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // Once PRO_YEARLY counts as bought, the same row opens the project picker.
        ProductPrices.setPurchased(ProProduct.PRO_YEARLY, true);
        overflow(player, "Compare videos");
        View picker = ShadowAlertDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView list = picker.findViewById(R.id.project_list_RV);
        // The store holds both the sample project and Drill, but the picker shows one row, Drill,
        // and leaves out the project that is already open.
        assertEquals(1, list.getChildCount());
        assertTrue(StartApp.visibleTexts(list).contains("Drill"));
        list.getChildAt(0).findViewById(R.id.project_thumbnail).performClick();
        ShadowLooper.idleMainLooper();

        // Tapping the thumbnail adds a second PlaybackFragment, shows the second container and
        // sets isSplitScreen on the view model.
        assertEquals(2, player.fragments.size());
        PlaybackFragment second = player.fragments.get(1);
        assertEquals("Drill", second.project.name);
        assertEquals(View.VISIBLE, player.findViewById(R.id.fragmentContainer2).getVisibility());
        assertTrue(player.viewModel.isSplitScreen);
    }

    /** Picks the project named name in the compare dialog. */
    static void pickProject(PlayerActivity player, String name) {
        // The menu row changes its title after the first comparison, so the helper picks the title
        // from isSplitScreen.
        overflow(player, player.viewModel.isSplitScreen ? "Replace comparison video" : "Compare videos");
        RecyclerView list = ShadowAlertDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.project_list_RV);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (StartApp.visibleTexts(list.getChildAt(i)).contains(name)) {
                list.getChildAt(i).findViewById(R.id.project_thumbnail).performClick();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aNewComparisonReplacesTheSecondVideoAndThePlayerClosesCleanly() {
        ActivityController<PlayerActivity> controller = PlayerPlaybackTest.openPlayer();
        PlayerActivity player = controller.get();
        CoachViewApplication app = (CoachViewApplication) player.getApplicationContext();
        // Both projects reuse the open project's video path, so either of them can be opened in
        // the second pane.
        app.projectStore.save(new Project("Drill", player.fragments.get(0).project.videoPath));
        app.projectStore.save(new Project("Sprint", player.fragments.get(0).project.videoPath));
        ProductPrices.setPurchased(ProProduct.PRO_YEARLY, true);
        pickProject(player, "Drill");
        assertEquals("Drill", player.fragments.get(1).project.name);
        pickProject(player, "Sprint");
        // Picking Sprint while Drill is shown swaps the second fragment in place: there are still
        // two fragments and the second container keeps one child.
        assertEquals(2, player.fragments.size());
        assertEquals("Sprint", player.fragments.get(1).project.name);
        assertEquals(1, ((android.view.ViewGroup) player.findViewById(R.id.fragmentContainer2)).getChildCount());

        // The whole lifecycle is run down to destroy while the split screen is up, then 200 ms of
        // posted work is let run; the test fails if any of it throws.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    @Test
    public void aPickedProjectWhoseVideoIsGoneIsOfferedForDeletionNotOpened() {
        PlayerActivity player = open();
        CoachViewApplication app = (CoachViewApplication) player.getApplicationContext();
        // A bare file name that no video exists under, so the picker row can be shown but the
        // video cannot be opened.
        app.projectStore.save(new Project("Drill", "Drill.mp4"));
        ProductPrices.setPurchased(ProProduct.PRO_YEARLY, true);
        overflow(player, "Compare videos");
        RecyclerView list = ShadowAlertDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.project_list_RV);
        list.getChildAt(0).findViewById(R.id.project_thumbnail).performClick();
        ShadowLooper.idleMainLooper();

        // The missing video stops the second fragment from being added, and the video_not_found
        // alert is shown in its place.
        assertEquals(1, player.fragments.size());
        assertEquals(player.getString(R.string.video_not_found), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // The positive button deletes the project, so its row leaves the picker list and only the
        // sample project stays in the store.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(), StartApp.visibleTexts(list));
        assertEquals(1, app.projectStore.projects.size());
    }

    @Test
    public void compareWithAGalleryVideoOpensItBesideTheFirstOnReturn() {
        ActivityController<PlayerActivity> controller = PlayerPlaybackTest.openPlayer();
        PlayerActivity player = controller.get();
        ((CoachViewApplication) player.getApplicationContext()).projectStore.save(new Project("Drill", "Drill.mp4"));
        ProductPrices.setPurchased(ProProduct.PRO_MONTHLY, true);
        overflow(player, "Compare videos");
        // The upsell is skipped once Pro is bought; clearing here makes sure the next
        // start-for-result read below is the gallery picker and not something queued earlier.
        shadowOf(player).clearNextStartedActivities();
        ShadowAlertDialog.getLatestDialog().findViewById(R.id.picker_button_add_new_project).performClick();

        ShadowActivity.IntentForResult pick = shadowOf(player).getNextStartedActivityForResult();
        // The result is delivered while the activity is paused and the activity is resumed
        // afterwards, the same order in which a real picker returns.
        controller.pause();
        Uri video = Uri.parse("content://media/external/video/media/7");
        // The chosen content URI is returned as the intent's data, and the new project keeps its
        // string form as its videoPath.
        shadowOf(player).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(video));
        controller.resume();
        ShadowLooper.idleMainLooper();

        assertEquals(2, player.fragments.size());
        assertEquals(video.toString(), player.fragments.get(1).project.videoPath);
        assertEquals(View.VISIBLE, player.findViewById(R.id.fragmentContainer2).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.action_close_split_screen).getVisibility());

        // The close button removes the second fragment, and it hides both the second container and
        // the close button itself.
        player.findViewById(R.id.action_close_split_screen).performClick();
        assertEquals(1, player.fragments.size());
        assertEquals(View.GONE, player.findViewById(R.id.fragmentContainer2).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.action_close_split_screen).getVisibility());
    }

    @Test
    public void shareFrameSavesThePictureAndSendsIt() {
        PlayerActivity player = open();
        Uri video = Uri.parse(player.fragments.get(0).project.videoPath);
        // A 64 by 36 picture is registered for time 0 of the sample video, so the frame grab has
        // something to return.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(player, video), 0,
                Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));

        overflow(player, "Share frame");

        // The frame is written through the content resolver as a PNG before it is shared; the
        // first recorded insert is the one the share creates.
        ContentValues saved = shadowOf(player.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("image/png", saved.getAsString(MediaStore.Images.ImageColumns.MIME_TYPE));
        // With the player still at 0 ms, the saved display name is expected to end in _0.
        assertTrue(saved.getAsString(MediaStore.Images.ImageColumns.DISPLAY_NAME).endsWith("_0"));
        // The share is a plain ACTION_SEND with the PNG type and the saved picture's URI put in
        // EXTRA_STREAM.
        Intent share = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM) != null);
    }

    @Test
    public void shareFrameWithoutAPictureSavesAndSendsNothing() {
        PlayerActivity player = open();
        overflow(player, "Share frame");
        // No frame is registered for the video, so the grab finds no picture, the Frame not saved
        // dialog appears, and nothing is inserted or started.
        assertTrue(StartApp.visibleTexts(ShadowAlertDialog.getLatestDialog().getWindow().getDecorView()).contains("Frame not saved"));
        assertTrue(shadowOf(player.getContentResolver()).getInsertStatements().isEmpty());
        assertEquals(null, shadowOf(player).getNextStartedActivity());
    }

    /** Counts the pixels of the bitmap that are not fully transparent. */
    static int painted(Bitmap bitmap) {
        // Every pixel is read one at a time, so the cost grows with width times height; an empty
        // bitmap gives 0.
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                count += Color.alpha(bitmap.getPixel(x, y)) > 0 ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    public void poseFromTheOverflowMenuDrawsTheSkeletonOnTheVideoAndTheSharedFrame() {
        PlayerActivity player = open();
        PlaybackFragment fragment = player.fragments.get(0);
        PoseView pose = fragment.poseView;
        // A transparent 64 by 36 frame is registered, so any pixel painted in a captured frame can
        // only come from the pose overlay.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(player, Uri.parse(fragment.project.videoPath)), 0,
                Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));

        overflow(player, "Pose");
        // The bottom bar is still shown straight after the menu click and is expected to be hidden
        // once 100 ms have passed.
        assertEquals(View.VISIBLE, player.findViewById(R.id.bottom_bar).getVisibility());
        // The detector answers the loop's frames: no person, so the overlay stays clear.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, player.findViewById(R.id.bottom_bar).getVisibility());
        assertEquals(0, painted(pose.getBitmap()));

        // Handed landmarks, the detector finds that person: shoulders at y 5, hips at y 23.
        ArrayList<Landmark> body = new ArrayList<>();
        // Twelve landmark types, taken in pairs, each pair sharing one row of points.
        int[] types = {11, 12, 13, 14, 15, 16, 23, 24, 25, 26, 27, 28};
        for (int i = 0; i < types.length; i++) {
            // i % 2 puts each pair at x 100 and x 200, and i / 2 steps y by 6: rows at y 5, 11,
            // 17, 23, 29 and 35.
            body.add(new Landmark(types[i], new PointF(100 + 100 * (i % 2), 5 + 6 * (i / 2)), 0.9f));
        }
        // Runnable::run as the executor runs the success listener on this thread, so the overlay
        // is redrawn before the next line reads its pixels.
        pose.poseDetector.process(null, body).addOnSuccessListener(Runnable::run, new MultiListener(4, pose));
        // (130, 5) lies between the two points of the first row at y 5, and the test expects it
        // yellow; (150, 10) is expected red.
        assertEquals(Color.YELLOW, pose.getBitmap().getPixel(130, 5));
        assertEquals(Color.RED, pose.getBitmap().getPixel(150, 10));
        // With pose on, a frame captured from the player carries the skeleton on top of the
        // transparent picture.
        assertTrue(painted(player.captureFrame(fragment, 0)) > 0);

        // Off: the loop stops, so no later answer clears the skeleton, and frames leave without it.
        overflow(player, "\u2713 Pose");
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(Color.YELLOW, pose.getBitmap().getPixel(130, 5));
        // Once pose is turned off through its checked row, the skeleton stays on the view but is
        // no longer drawn into captured frames.
        assertEquals(0, painted(player.captureFrame(fragment, 0)));
    }

    @Test
    public void recordingWithLittleFreeSpaceAsksFirst() {
        PlayerActivity player = open();
        // Only the microphone is granted and no storage stats are registered, so the free-space
        // check finds too little room.
        shadowOf(player.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        player.findViewById(R.id.recordButton).performClick();
        // The screen-capture request is held back until the low-storage question has been
        // answered.
        assertEquals(null, shadowOf(player).getNextStartedActivityForResult());
        assertTrue(StartApp.visibleTexts(ShadowAlertDialog.getLatestDialog().getWindow().getDecorView())
                .contains(player.getString(R.string.low_storage_title)));

        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // After Yes, the screen-capture request goes out with request code 1000.
        assertEquals(1000, shadowOf(player).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void yesAfterTheMicrophoneIsDeniedOpensTheAppSettings() {
        PlayerActivity player = open();
        // Each count is 1 << 20 = 1,048,576 blocks, enough free room for the low-storage dialog to
        // be skipped.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
        player.findViewById(R.id.recordButton).performClick();
        // RECORD_AUDIO was not granted, so the record button asks for it first, with request code
        // 1001.
        ShadowActivity.PermissionsRequest request = shadowOf(player).getLastRequestedPermission();
        assertEquals(1001, request.requestCode);
        // -1 is PackageManager.PERMISSION_DENIED, which makes the player show its dialog about the
        // refused microphone.
        player.onRequestPermissionsResult(1001, request.requestedPermissions, new int[] {-1});
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(player).getNextStartedActivityForResult().intent.getAction());
        // Opening the settings does not start a recording, so isRecording stays false.
        assertFalse(player.isRecording);
    }

    /**
     * Robolectric has no screen capture: getMediaProjection gives null, so the service takes its
     * own null-projection branch, releases and reports the file, and the player leaves recording.
     */
    @Test
    public void recordButtonAsksForTheScreenAndRunsTheRecordingService() {
        PlayerActivity player = open();
        shadowOf(player.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);

        player.findViewById(R.id.recordButton).performClick();
        // The consent request is sent first, and isRecording is already true before its result
        // comes back.
        ShadowActivity.IntentForResult consent = shadowOf(player).getNextStartedActivityForResult();
        assertEquals(1000, consent.requestCode);
        assertTrue(player.isRecording);
        // Only an OK result starts the service; the empty intent is passed on as the consent data.
        shadowOf(player).receiveResult(consent.intent, Activity.RESULT_OK, new Intent());

        Intent start = shadowOf(player).getNextStartedService();
        assertEquals(ScreenRecordService.class.getName(), start.getComponent().getClassName());
        // The service is built from the exact intent the player sent and run through create and
        // one start command, as the system would run it.
        ScreenRecordService service = Robolectric.buildService(ScreenRecordService.class, start).create().startCommand(0, 1).get();
        // The default storage: the public Movies folder.
        assertTrue(service.outputPath, service.outputPath.matches(".*/Movies/CoachView/VID\\d+\\.mp4"));
        // The service's own timing runs during these 300 ms, in which it ends the recording and
        // the player learns of it.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);

        assertEquals(null, service.mediaProjection);
        assertFalse(service.recording);
        assertFalse(player.isRecording);
        // The dialog shown at the end names the output file by its full path.
        assertTrue(StartApp.visibleTexts(ShadowAlertDialog.getLatestDialog().getWindow().getDecorView())
                .contains(service.outputPath));
    }

    /**
     * A phone without a usable microphone: the audio source is refused, and audio settings made
     * without one throw as on the phone. With refusePrepare the recorder also cannot be prepared.
     */
    @Implements(MediaRecorder.class)
    public static class NoMicrophone extends ShadowMediaRecorder {
        /**
         * Static and shared by every recorder the shadow stands for, so a test that sets it must
         * reset it before the next recorder is built.
         */
        static boolean refusePrepare;

        @Implementation
        protected void setAudioSource(int source) {
            // setAudioSource always throws here, so the service has to go on with no audio source.
            throw new RuntimeException("setAudioSource failed.");
        }

        @Implementation
        protected void setAudioEncoder(int encoder) {
            // This mirrors the phone, where audio encoder settings without an audio source end in
            // an IllegalStateException.
            throw new IllegalStateException("setAudioEncoder called in an invalid state");
        }

        @Implementation
        protected void prepare() {
            if (refusePrepare) {
                throw new IllegalStateException("prepare failed.");
            }
            // Without refusePrepare the normal shadow prepare runs, so the recorder's state turns
            // to STATE_PREPARED.
            super.prepare();
        }
    }

    @Test
    @Config(shadows = NoMicrophone.class)
    public void withoutAMicrophoneTheScreenRecordsSilentlyAndARecorderThatCannotStartIsReported() {
        ScreenRecordService silent = Robolectric.buildService(ScreenRecordService.class).create().get();
        // Even with the audio calls throwing, create leaves the recorder prepared and recordFailed
        // false, so the video records with no sound.
        assertEquals(ShadowMediaRecorder.STATE_PREPARED, shadowOf(silent.mediaRecorder).getState());
        assertFalse(silent.recordFailed);

        NoMicrophone.refusePrepare = true;
        ScreenRecordService failed = Robolectric.buildService(ScreenRecordService.class).create().get();
        // Reset straight after create, so no other recorder inherits the refusal.
        NoMicrophone.refusePrepare = false;
        assertTrue(failed.recordFailed);
        List<Intent> sent = shadowOf(failed.getApplication()).getBroadcastIntents();
        // A recorder that fails to prepare sets recordFailed, and the last broadcast the service
        // sent has the action ERROR.
        assertEquals("ERROR", sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void recordingPausesResumesAndStopsFromThePlayer() {
        PlayerActivity player = open();
        shadowOf(player.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
        player.findViewById(R.id.recordButton).performClick();
        // The record button is clicked, its consent request is answered OK, and the service is
        // started, which puts the player into recording.
        shadowOf(player).receiveResult(shadowOf(player).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        assertEquals(ScreenRecordService.class.getName(), shadowOf(player).getNextStartedService().getComponent().getClassName());

        // Clicking record again while recording pauses: the service gets a new intent whose record
        // extra is false, and the indicator appears.
        player.findViewById(R.id.recordButton).performClick();
        Intent pause = shadowOf(player).getNextStartedService();
        assertFalse(pause.getBooleanExtra("record", true));
        assertEquals(View.VISIBLE, player.findViewById(R.id.recordIndicator).getVisibility());

        // Resume sends record as true and hides the indicator again.
        StartApp.press(player.getWindow().getDecorView(), "Resume");
        assertTrue(shadowOf(player).getNextStartedService().getBooleanExtra("record", false));
        assertEquals(View.GONE, player.findViewById(R.id.recordIndicator).getVisibility());

        // Stop ends the recording state and stops the service rather than sending it another
        // intent.
        StartApp.press(player.getWindow().getDecorView(), "Stop");
        assertFalse(player.isRecording);
        assertEquals(ScreenRecordService.class.getName(), shadowOf(player).getNextStoppedService().getComponent().getClassName());
    }
}
