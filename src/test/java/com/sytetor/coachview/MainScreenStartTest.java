/*
 * Robolectric tests of what the main screen shows at start. A fresh install gets the root folder
 * "CoachView" with one sample project, recorded by a preference flag and the "project_names"
 * string. A later start reads the saved project files back into the application's project store.
 * The last test swaps in a CameraManager shadow that reports no camera and checks that the start
 * folder is still the root.
 */
package com.sytetor.coachview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraManager;

import androidx.recyclerview.widget.RecyclerView;

import app.project.HistoryEntry;
import app.project.Project;

import device.StartApp;
import device.TwoCameraDevice;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Launch and the sample video: a fresh install starts on the root folder, which holds the sample
 * video once; a later start reads the saved projects back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenStartTest {

    @Test
    public void freshInstallShowsTheRootFolderWithTheSampleVideoOnce() {
        ActivityController<MainActivity> controller = StartApp.launch();
        MainActivity activity = controller.get();

        assertEquals("CoachView", activity.currentDirectory.name);
        List<String> texts = StartApp.visibleTexts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Sample video"));
        // The record button is not shown at the root on a fresh start.
        assertTrue(!activity.findViewById(R.id.btn_record).isShown());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.main_recycler_view)).getChildCount());

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // The default false means a true here was written by the start itself.
        assertTrue(prefs.getBoolean("has_created_default_video_key", false));
        // Project names are kept as one string with ":" after each name, so "Sample video:" is a
        // single project.
        assertEquals("Sample video:", prefs.getString("project_names", ""));
        assertTrue(new File(activity.getFilesDir(), "Sample video.json").exists());

        // A second start finds the sample already made and adds no other.
        controller.pause().stop().destroy();
        // The first activity is torn down before this second launch, which shares the same
        // preferences and files.
        MainActivity again = StartApp.launch().get();
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.main_recycler_view)).getChildCount());
        // The string is unchanged, so the second start made no second sample.
        assertEquals("Sample video:", prefs.getString("project_names", ""));
    }

    @Test
    public void aRestartReadsSavedProjectsAsTheyWereAndLeavesOutAnEmptyProjectFile() throws Exception {
        CoachViewApplication app = (CoachViewApplication) RuntimeEnvironment.getApplication();
        Project drill = new Project("Drill", "drill.mp4");
        drill.lastModified = 1000;
        drill.annotations.add(new HistoryEntry(0, 500, "Knee"));
        drill.save(app);
        // An empty Empty.json sits beside Drill's real file, and both names go into
        // "project_names" as "Drill:Empty:" with "folder_names" set empty; commit() writes before
        // onCreate reads.
        assertTrue(new File(app.getFilesDir(), "Empty.json").createNewFile());
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("project_names", "Drill:Empty:").putString("folder_names", "").commit();

        // Calling onCreate again makes the application read the preferences and files just
        // written.
        app.onCreate();
        // Only Drill is loaded; the empty file is left out of the store.
        assertEquals(1, app.projectStore.projects.size());
        Project read = (Project) app.projectStore.projects.get(0);
        assertEquals("Drill", read.name);
        // lastModified and the annotation's label come back as they were saved.
        assertEquals(1000, read.lastModified);
        assertEquals("Knee", ((HistoryEntry) read.annotations.get(0)).label);
        List<String> texts = StartApp.visibleTexts(StartApp.launch().get().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Drill"));
    }

    /** A device that reports no camera. */
    @Implements(CameraManager.class)
    public static class NoCamera extends TwoCameraDevice {
        @Implementation
        @Override
        protected String[] getCameraIdList() {
            return new String[0];
        }
    }

    @Test
    @Config(shadows = NoCamera.class)
    public void aDeviceWithoutACameraStartsOnTheRootFolder() {
        assertEquals("CoachView", StartApp.launch().get().currentDirectory.name);
    }
}
