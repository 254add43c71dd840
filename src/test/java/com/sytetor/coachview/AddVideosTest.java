/*
 * Robolectric tests of the three ways videos enter the app: the document picker, the camera after
 * its permission, and share intents. Each test launches MainActivity, mostly through
 * StartApp.launch, and drives buttons or activity results. It idles the main looper so any posted
 * work runs. It then checks the project store, the preferences, the files in the files dir and the
 * next started activity. The launched app already holds one project, and the counts below build on
 * it.
 */
package com.sytetor.coachview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;

import app.project.Project;

import device.StartApp;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Import a video, record a video and receive shared videos. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddVideosTest {

    /**
     * The tests expect new project names to include today's date in this day-month-year form,
     * computed once when the class loads.
     */
    private static final String TODAY = new SimpleDateFormat("dd-MM-yyyy").format(new Date());

    @Test
    public void importedVideoBecomesAProjectInTheFolderAndOpensThePlayer() throws Exception {
        MainActivity activity = StartApp.launch().get();
        // The launch may already have started activities, so clearing them makes the next one
        // recorded the picker.
        shadowOf(activity).clearNextStartedActivities();
        // Clicking this button is expected to start the document picker for a result.
        activity.findViewById(R.id.btn_settings).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        assertEquals("video/*", picker.intent.getType());
        // A cancelled picker adds nothing.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        // Still one project after the cancel: only the one present after launch.
        assertEquals(1, ((CoachViewApplication) activity.getApplication()).projectStore.projects.size());

        File video = new File(activity.getFilesDir(), "picked.mp4");
        // Three dummy bytes are enough, since nothing here checks that the file is a real video.
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        Uri picked = Uri.fromFile(video);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // Idling the looper lets any posted import work finish before its effects are checked.
        ShadowLooper.idleMainLooper();

        String name = "CoachView " + TODAY + " #2";
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // project_names holds colon-terminated names, with the launch project first and the new
        // one after it.
        assertEquals("Sample video:" + name + ":", prefs.getString("project_names", ""));
        // Each project is saved as its name plus .json in the files dir, and the folder file lists
        // it with a trailing colon.
        assertTrue(new File(activity.getFilesDir(), name + ".json").exists());
        String folderJson = new String(Files.readAllBytes(new File(activity.getFilesDir(), "CoachView_folder.json").toPath()));
        assertTrue(folderJson, folderJson.contains(name + ":"));

        ShadowActivity.IntentForResult player = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PlayerActivity.class.getName(), player.intent.getComponent().getClassName());
        assertEquals(name, player.intent.getStringExtra("video_name"));
        // The player is started for a result, with 1004 as the request code.
        assertEquals(1004, player.requestCode);
    }

    @Test
    public void recordButtonAsksForTheCameraThenStartsTheCameraInTheCurrentFolder() {
        MainActivity activity = StartApp.launch().get();
        shadowOf(activity).clearNextStartedActivities();
        // Without the camera permission, the click asks for it instead of starting the camera.
        activity.findViewById(R.id.btn_tags).performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric records the permission request as a started activity with this action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric does not deliver the result by itself, so the test grants the permission and
        // calls back with code 1007 by hand.
        activity.onRequestPermissionsResult(1007, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // The camera is told the current folder, which right after launch is CoachView.
        assertEquals("CoachView", camera.getStringExtra("current_directory_name"));
    }

    @Test
    public void deniedCameraExplainsAndLeadsToTheAppSettings() {
        MainActivity activity = StartApp.launch().get();
        // No button is clicked here; the denied result alone must bring up the explanation dialog.
        activity.onRequestPermissionsResult(1007, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.camera_permission_explanation_body), shadowOf(dialog).getMessage().toString());
        shadowOf(activity).clearNextStartedActivities();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings screen opens on this app's own details page through a package: URI.
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }

    private static Uri sharedVideo(String name) {
        // Registers three bytes behind a content URI in the shadow resolver, so the app can open
        // the stream without a real provider.
        Uri uri = Uri.parse("content://com.example.gallery/video/" + name);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(uri, new ByteArrayInputStream(new byte[]{7, 8, 9}));
        return uri;
    }

    @Test
    public void sharedVideoIsCopiedAndAddedToTheCurrentFolder() throws Exception {
        Intent share = new Intent(Intent.ACTION_SEND).setType("video/mp4")
                .putExtra(Intent.EXTRA_STREAM, sharedVideo("clip1"));
        // The share arrives as the launch intent, so it is handled during setup rather than
        // through onNewIntent.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, share).setup();
        MainActivity activity = controller.get();
        ShadowLooper.idleMainLooper();

        CoachViewApplication app = (CoachViewApplication) activity.getApplicationContext();
        Project project = null;
        for (Object o : app.projectStore.projects) {
            // Keeps the last project flagged as shared. If none is flagged, project stays null and
            // the next line throws.
            project = ((Project) o).shared ? (Project) o : project;
        }
        assertTrue(project.name.startsWith("CoachView " + TODAY + " #"));
        File copy = new File(project.videoPath);
        // The stream is copied into files/videos, and the copy holds exactly the three registered
        // bytes.
        assertEquals(new File(activity.getFilesDir(), "videos"), copy.getParentFile());
        assertEquals(3, Files.readAllBytes(copy.toPath()).length);
        assertTrue(app.folderStore.findFolder("CoachView").projectNames.contains(project.name));
        assertTrue(new File(activity.getFilesDir(), project.name + ".json").exists());

        // Turning the screen imports nothing again.
        int projects = app.projectStore.projects.size();
        // recreate rebuilds the activity with the same intent, so the share is seen again; the
        // counts below must not grow.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        assertEquals(projects, app.projectStore.projects.size());
        assertEquals(1, new File(activity.getFilesDir(), "videos").list().length);
    }

    @Test
    public void anUnreadableSharedStreamIsSkippedAndTheOthersImported() {
        ArrayList<Uri> streams = new ArrayList<>();
        // A file URI that does not exist, so opening it fails.
        streams.add(Uri.parse("file:///nowhere/missing.mp4"));
        streams.add(sharedVideo("clip"));
        Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("video/*")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, streams);
        ActivityController<MainActivity> controller = StartApp.launch();
        // newIntent delivers the share to the already running activity.
        controller.newIntent(share);

        CoachViewApplication app = (CoachViewApplication) controller.get().getApplication();
        // Two projects: the launch one and the readable clip. The failed stream adds neither a
        // project nor a file.
        assertEquals(2, app.projectStore.projects.size());
        assertEquals(1, new File(controller.get().getFilesDir(), "videos").list().length);
    }

    @Test
    public void withoutPremiumMoreThanThreeProjectsAreRefusedWithAnUpgradeOffer() {
        ArrayList<Uri> streams = new ArrayList<>();
        // Three shared videos on top of the launch project would make four projects.
        for (int i = 0; i < 3; i++) {
            streams.add(sharedVideo("clip" + i));
        }
        Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("video/*")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, streams);
        ActivityController<MainActivity> controller = StartApp.launch();
        controller.newIntent(share);
        ShadowLooper.idleMainLooper();

        MainActivity activity = controller.get();
        CoachViewApplication app = (CoachViewApplication) activity.getApplicationContext();
        // None of the three is imported, not even up to the limit. The videos dir is never
        // created, so File.list returns null.
        assertEquals(1, app.projectStore.projects.size());
        assertNull(new File(activity.getFilesDir(), "videos").list());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        shadowOf(activity).clearNextStartedActivities();
        // The positive button of the upgrade offer must lead to the upgrade screen.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent upgrade = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProUpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
    }
}
