/*
 * Drives the camera screen under Robolectric through its real views, permission callbacks and
 * lifecycle, using native graphics so the preview's SurfaceTexture can exist. Each test starts
 * with openCamera, which grants the chosen permissions, builds the activity through the shared
 * controller and hands the preview a surface. Work posted to the camera thread runs only when
 * idleCamera pumps that thread's looper and the main looper in turn. Every openCamera call
 * replaces the static controller, so pause, resume and recreate act on the latest screen.
 * Assertions read the activity's package-visible fields to see what the camera side did.
 */
package com.sytetor.coachview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.provider.Settings;
import android.util.Size;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import app.settings.AppSettings;

import device.StartApp;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import app.project.Project;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import android.view.MotionEvent;
import android.os.SystemClock;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaRecorder;

/** The camera screen: CameraActivity started as the main screen's record button starts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraJobsTest {

    /**
     * Set by openCamera and used by the test that follows; pause, resume and recreate go through
     * it, so it must come from the same openCamera call as the activity being checked.
     */
    static ActivityController<CameraActivity> controller;

    /**
     * Starts the camera screen for the root folder with the given permissions granted. Robolectric
     * answers no request, so a second one gets the empty result that counts as granted: tests that
     * open the camera again grant the microphone it asks for each time.
     */
    static CameraActivity openCamera(String... granted) {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted before setup runs, because the screen checks them while starting
        // and requests any that are missing.
        shadowOf(app).grantPermissions(granted);
        // The extra names the folder the take is saved in; "CoachView" is the root folder that the
        // project and folder stores look up in the tests below.
        Intent intent = new Intent(app, CameraActivity.class).putExtra("current_directory_name", "CoachView");
        // setup runs create, start, resume and the first layout, so the views exist, but the
        // preview has no surface yet.
        controller = Robolectric.buildActivity(CameraActivity.class, intent).setup();
        CameraActivity activity = controller.get();
        showPreview(activity);
        return activity;
    }

    /** Hands the preview its surface as the framework would and lets the camera open. */
    static void showPreview(CameraActivity activity) {
        SurfaceTexture texture = new SurfaceTexture(0);
        // The texture is set on the view before the listener call, so code that asks the view for
        // its texture finds this one; the call then plays the framework's surface-ready step at
        // 1080 by 1920, which the screen answers by opening the camera.
        activity.previewTexture.setSurfaceTexture(texture);
        activity.previewTexture.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, 1080, 1920);
        // Opening finishes on the camera thread, so without this the device and session fields
        // would still be null when the caller checks them.
        idleCamera(activity);
    }

    /** Runs what waits on the camera thread and then on the main thread. */
    static void idleCamera(CameraActivity activity) {
        // A step on one looper can post the next step to the other, so a single pass can stop
        // halfway through opening; three alternating rounds let such a chain run out.
        for (int i = 0; i < 3; i++) {
            shadowOf(activity.backgroundThread.getLooper()).idle();
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void livePreviewOpensTheBackCameraAndRepeatsThePreview() {
        // Only the camera is granted; the microphone request that follows does not keep the
        // preview from opening.
        CameraActivity activity = openCamera(Manifest.permission.CAMERA);
        assertNotNull(activity.cameraDevice);
        // Id "0" is the back camera the screen picks first; the flip and front-only tests expect
        // "1" for the front.
        assertEquals("0", activity.cameraDevice.getId());
        assertEquals(CameraCharacteristics.LENS_FACING_BACK, (int) activity.cameraCharacteristics.get(CameraCharacteristics.LENS_FACING));
        assertNotNull(activity.captureSession);
    }

    /** Taps the record button and lets the camera thread and the stopwatch run for a second. */
    static void tapRecord(CameraActivity activity) {
        activity.findViewById(R.id.record_fab).performClick();
        idleCamera(activity);
        // Advancing the main clock by a second lets delayed main-thread work such as the
        // stopwatch's updates run; calling the helper again stops the take.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void recordingSavesTheTakeAsAProjectInTheCurrentFolder() {
        Application app = RuntimeEnvironment.getApplication();
        // With recording_mode_key false the take is saved as soon as recording stops;
        // finishRecordingDialogSavesTheTake leaves this key unset and gets a dialog instead. Both
        // tests that check the saved file set video_storage_key to 1.
        app.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit()
                .putBoolean("recording_mode_key", false).putInt("video_storage_key", 1).apply();
        CameraActivity activity = openCamera(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // A project elsewhere already holds the first name, so the take gets the next number.
        String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        ((CoachViewApplication) app).projectStore.save(new Project("CoachView " + today + " #1", "elsewhere.mp4"));

        tapRecord(activity);
        assertTrue(activity.recording);
        ShadowMediaRecorder recorder = shadowOf(activity.mediaRecorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertEquals(1920, recorder.getVideoWidth());
        assertEquals(60, recorder.getVideoFrameRate());
        assertEquals(MediaRecorder.AudioSource.MIC, recorder.getAudioSource());
        TextView stopwatch = activity.findViewById(R.id.recording_stopwatch);
        assertEquals(View.VISIBLE, stopwatch.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.flip_button).getVisibility());

        tapRecord(activity);
        assertFalse(activity.recording);
        assertEquals(View.GONE, stopwatch.getVisibility());
        String name = activity.recordingName;
        // The name is "CoachView ", today's dd-MM-yyyy date and " #n"; with #1 taken by the
        // project saved above, the take becomes #2.
        assertEquals("CoachView " + today + " #2", name);
        CoachViewApplication application = (CoachViewApplication) app;
        // The take is recorded twice: listed under the root folder and written as name plus
        // ".json" in the app's files directory.
        assertTrue(application.folderStore.findFolder("CoachView").projectNames.contains(name));
        assertTrue(new File(app.getFilesDir(), name + ".json").exists());
        // Stopping a take leaves the camera open for the next one.
        assertNotNull(activity.cameraDevice);
    }

    @Test
    public void leavingMidRecordingStopsItAndTheCameraOpensAgainOnReturn() {
        CameraActivity activity = openCamera(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        tapRecord(activity);
        // Pausing mid-take ends the recording by itself, with no second tap.
        controller.pause();
        assertFalse(activity.recording);
        // Let go while the screen is away, as the camera thread quits.
        assertNull(activity.cameraDevice);
        controller.resume();
        // idleCamera reads backgroundThread afresh, so it pumps whichever thread resume started
        // for the reopen.
        idleCamera(activity);
        assertNotNull(activity.cameraDevice);
        assertNotNull(activity.captureSession);
    }

    @Test
    public void finishRecordingDialogSavesTheTake() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit().putInt("video_storage_key", 1).apply();
        CameraActivity activity = openCamera(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        tapRecord(activity);
        tapRecord(activity);

        // Without recording_mode_key set to false, the second tap ends in this dialog; the preview
        // container is hidden while it shows and comes back once it closes.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.INVISIBLE, activity.previewContainer.getVisibility());
        // The positive button saves the take into the root folder, the same result as the direct
        // path in the test above.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, activity.previewContainer.getVisibility());
        assertTrue(((CoachViewApplication) app).folderStore.findFolder("CoachView").projectNames.contains(activity.recordingName));
        assertTrue(new File(app.getFilesDir(), activity.recordingName + ".json").exists());
    }

    @Test
    public void flipButtonSwitchesToTheFrontCameraUnzoomed() {
        CameraActivity activity = openCamera(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Zoom is raised first so the check below proves the flip resets it to 1.0x instead of
        // carrying 3x to the other lens.
        activity.setZoom(3f);
        activity.findViewById(R.id.flip_button).performClick();
        idleCamera(activity);
        assertEquals("1", activity.cameraDevice.getId());
        assertEquals(CameraCharacteristics.LENS_FACING_FRONT, (int) activity.cameraCharacteristics.get(CameraCharacteristics.LENS_FACING));
        assertEquals("1.0x", ((TextView) activity.findViewById(R.id.zoom_level_text)).getText().toString());
        assertNotNull(activity.captureSession);
    }

    @Test
    public void aDeviceWithOnlyAFrontCameraOpensItAndFlipKeepsIt() throws Exception {
        CameraManager cameras = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        // Removing id "0" leaves only the front camera, so the screen's first pick falls back to
        // "1".
        shadowOf(cameras).removeCamera("0");
        CameraActivity activity = openCamera(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        assertEquals("1", activity.cameraDevice.getId());
        // With nothing to flip to, the flip keeps the front camera, leaves backCamera false and
        // still ends with a live session.
        activity.findViewById(R.id.flip_button).performClick();
        idleCamera(activity);
        assertEquals("1", activity.cameraDevice.getId());
        assertFalse(activity.backCamera);
        assertNotNull(activity.captureSession);
    }

    @Test
    public void audioButtonTogglesRecordedSound() {
        CameraActivity activity = openCamera(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Each click inverts record_audio_key in app_settings at once; the opposite defaults in
        // the two reads make sure the value was really written.
        SharedPreferences settings = activity.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
        activity.findViewById(R.id.audio_button).performClick();
        assertFalse(settings.getBoolean("record_audio_key", true));
        activity.findViewById(R.id.audio_button).performClick();
        assertTrue(settings.getBoolean("record_audio_key", false));
    }

    @Test
    public void deniedMicrophoneShowsTheExplanationAndTurnsSoundOff() {
        CameraActivity activity = openCamera(Manifest.permission.CAMERA);
        // With only the camera granted, the screen asks for the microphone, and the test reads the
        // request's code back rather than assuming it.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1001, request.requestCode);
        // Robolectric never answers the request, so the denial is delivered by hand; it shows an
        // explanation and writes record_audio_key false so takes are made without sound.
        activity.onRequestPermissionsResult(1001, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(StartApp.visibleTexts(dialog.getWindow().getDecorView()).contains(activity.getString(R.string.audio_permission_explain)));
        assertFalse(activity.getSharedPreferences("app_settings", Context.MODE_PRIVATE).getBoolean("record_audio_key", true));
        // Leaving the screen and coming back closes the explanation.
        controller.pause().resume();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cameraPermissionGrantOpensTheCameraAndDenialOffersSettingsOrFinish() {
        // Here the microphone is granted but the camera is not, so no camera opens and the request
        // carries code 1003.
        CameraActivity activity = openCamera(Manifest.permission.RECORD_AUDIO);
        assertNull(activity.cameraDevice);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1003, request.requestCode);

        activity.onRequestPermissionsResult(1003, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(StartApp.visibleTexts(dialog.getWindow().getDecorView()).contains(activity.getString(R.string.camera_permission_explain)));
        // The positive button of the camera explanation starts the system's application details
        // settings screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());

        // The grant is put in place before the result arrives, as on a device, so any check the
        // screen makes then passes and the back camera opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(1003, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        idleCamera(activity);
        assertEquals("0", activity.cameraDevice.getId());

        // A later denial answered with the negative button finishes the screen.
        activity.onRequestPermissionsResult(1003, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cameraSettingsReopenTheCameraWithTheNewSize() {
        CameraActivity activity = openCamera(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The settings button shows a DialogFragment under the tag settings_dialog_fragment_tag;
        // the camera_frame_rate_spinner read from it lists the resolutions.
        activity.findViewById(R.id.settings_button).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment settings = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("settings_dialog_fragment_tag");
        Spinner resolutions = settings.mDialog.findViewById(R.id.camera_frame_rate_spinner);
        // The entry is found by its text, so the test does not rely on the list's order; choosing
        // it writes 720p to the settings at once.
        for (int i = 0; i < resolutions.getCount(); i++) {
            if ("720p".equals(resolutions.getItemAtPosition(i))) {
                resolutions.setSelection(i);
            }
        }
        ShadowLooper.idleMainLooper();
        assertEquals("720p", AppSettings.getResolution(activity));
        // Dismissing the dialog is what reopens the camera, after which the preview uses 1280 by
        // 720.
        settings.mDialog.dismiss();
        idleCamera(activity);
        assertEquals(new Size(1280, 720), activity.previewSize);
        assertNotNull(activity.captureSession);
    }

    /** A two-finger touch event on the preview: fingers at x0 and x1 on one line. */
    static void touch(CameraActivity activity, int action, float x0, float x1) {
        // Pointer ids 0 and 1 stay the same across events so the gesture detector sees the same
        // two fingers; y is fixed at 800, so only the x gap sets the span.
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = i == 0 ? x0 : x1;
            at[i].y = 800;
        }
        long now = SystemClock.uptimeMillis();
        // Down and event time are both now, the pointer count is 2, and the rest (meta and button
        // state, unit precision, device, edge flags, source, flags) are neutral.
        activity.previewTexture.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void pinchZoomsThePreviewAndShowsTheLevel() {
        CameraActivity activity = openCamera(Manifest.permission.CAMERA);
        long now = SystemClock.uptimeMillis();
        // A pinch needs a one-finger ACTION_DOWN at x 400 before the second finger joins.
        activity.previewTexture.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 400, 800, 0));
        // The pointer index shifted into the action marks pointer 1 as the finger going down, at x
        // 600.
        touch(activity, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 400, 600);
        for (int step = 1; step <= 4; step++) {
            // Each step widens the gap by 100 px: spans of 300, 400, 500 and 600 for steps 1 to 4.
            touch(activity, MotionEvent.ACTION_MOVE, 400 - 50 * step, 600 + 50 * step);
        }
        // The gesture starts at a 300 px span and ends at 600 px: twice the view, half the sensor.
        assertEquals("2.0x", ((TextView) activity.findViewById(R.id.zoom_level_text)).getText().toString());
        // A 2x crop keeps half the active array, centred: 2000 wide about x 2000 and y 1500 means
        // a 4000 by 3000 array here.
        Rect crop = activity.requestBuilder.get(CaptureRequest.SCALER_CROP_REGION);
        assertEquals(2000, crop.width(), 2);
        assertEquals(2000, crop.exactCenterX(), 1);
        assertEquals(1500, crop.exactCenterY(), 1);

        // A wider pinch stops at the camera's 8x digital zoom.
        touch(activity, MotionEvent.ACTION_MOVE, 0, 1080);
        // The span goes to 1080 and then 3080 px, over ten times the starting 300, so the level is
        // capped at 8.0x.
        touch(activity, MotionEvent.ACTION_MOVE, -1000, 2080);
        assertEquals("8.0x", ((TextView) activity.findViewById(R.id.zoom_level_text)).getText().toString());
    }

    @Test
    public void slowMotionTabShowsTheFpsTabsAndReopensAtTheHighSpeedSize() {
        CameraActivity activity = openCamera(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        TabLayout fpsTabs = activity.findViewById(R.id.fpsTabs);
        // Before slow motion is picked only the mode tabs show.
        assertEquals(View.VISIBLE, activity.modeTabs.getVisibility());
        assertEquals(View.GONE, fpsTabs.getVisibility());
        assertEquals("[Normal, Slow motion]", StartApp.visibleTexts(activity.modeTabs).toString());

        // The second mode tab turns on high-speed mode, shows the 120 and 240 fps tabs and reopens
        // the camera at 1280 by 720.
        activity.modeTabs.f(1).view.performClick();
        idleCamera(activity);
        assertTrue(activity.highSpeedMode);
        assertEquals("[120 fps, 240 fps]", StartApp.visibleTexts(fpsTabs).toString());
        assertEquals(new Size(1280, 720), activity.previewSize);
        // Choosing 240 fps reopens again, so the session is checked only after the pump.
        fpsTabs.f(1).view.performClick();
        idleCamera(activity);
        assertEquals(240, activity.slowmoFps);
        assertNotNull(activity.captureSession);

        // Back in normal mode the fps tabs hide and the size returns to 1920 by 1080.
        activity.modeTabs.f(0).view.performClick();
        idleCamera(activity);
        assertFalse(activity.highSpeedMode);
        assertEquals(View.GONE, fpsTabs.getVisibility());
        assertEquals(new Size(1920, 1080), activity.previewSize);
    }

    @Test
    public void turningTheDeviceKeepsTheFolderAndTheSlowMotionChoice() {
        CameraActivity activity = openCamera(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        activity.modeTabs.f(1).view.performClick();
        idleCamera(activity);
        ((TabLayout) activity.findViewById(R.id.fpsTabs)).f(1).view.performClick();
        idleCamera(activity);

        // recreate builds a new activity from the saved state, as a rotation does, and discards
        // the old one.
        CameraActivity turned = controller.recreate().get();
        // The new activity gets no surface by itself, so the preview step is repeated before its
        // camera can open.
        showPreview(turned);
        assertEquals("CoachView", turned.directoryName);
        assertTrue(turned.highSpeedMode);
        // Folder, high-speed mode and both tab selections carry over through the saved state.
        assertTrue(turned.modeTabs.f(1).view.isSelected());
        TabLayout fpsTabs = turned.findViewById(R.id.fpsTabs);
        assertEquals(View.VISIBLE, fpsTabs.getVisibility());
        assertTrue(fpsTabs.f(1).view.isSelected());
        assertNotNull(turned.captureSession);
    }
}
