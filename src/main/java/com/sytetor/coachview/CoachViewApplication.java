/*
 * Sets up process-wide state when the app starts. It forces night mode 1 on every live theme
 * delegate, fills the encoded preference key map, and picks and initializes a settings backend. It
 * then loads projects, tags and folders from private JSON files and default preferences into three
 * stores that other code reads through the application object. The order matters: the fallback
 * folder, built when no folder loads, takes its project names from the project store. Last, it
 * checks the saved video resolution and frame rate against the first camera, rewrites any value
 * the camera lacks, and registers activity lifecycle callbacks.
 */
package com.sytetor.coachview;

import lifecycle.AppLifecycleListener;

import sorting.SortComparator;

import app.coachview.TutorialManager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.MediaRecorder;
import android.preference.PreferenceManager;
import android.util.AndroidRuntimeException;
import android.util.Range;
import android.util.Size;

import com.google.android.gms.internal.measurement.b_2;

import theme.ThemeDelegate;
import theme.ThemeDelegateImpl;

import app.core.ActivityCallbacks;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import app.coach.ui.TagManager;

import app.project.Folder;
import app.project.HistoryEntry;
import app.project.Project;

import app.settings.AppSettings;

import app.shape.ShapeEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import collection.CompactSetIterator;

import billing.PreferenceKey;
import billing.ProductPrices;
import billing.PurchaseListener;
import billing.SettingsBackend;

import playstore.PlayStoreSettingsBackend;

import util.ScreenUtils;

public class CoachViewApplication extends Application {

    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    // 1 for the GOOGLE version, 2 for the AMAZON version
    public static int getVersion() {
        try {
            // Both tests compare string literals. "GOOGLE" equals "GOOGLE", so the outer test is
            // false, nothing throws, and the method returns 1.
            if (!"GOOGLE".equals("GOOGLE")) {
                if (!"GOOGLE".equals("AMAZON")) {
                    throw new IllegalArgumentException("No enum constant com.sytetor.coachview.Constants.Version."
                            .concat("GOOGLE"));
                }
                return 2;
            }
        } catch (Exception e) {
        }
        return 1;
    }

    public int initState;

    public Activity currentActivity;
    /**
     * Built when the application object is built, so it already exists when onCreate hands it to
     * the settings backend.
     */
    public final AppLifecycleListener lifecycleListener = new AppLifecycleListener(17, this);

    public b_2 projectStore;
    public TagManager folderStore;
    public TagManager tagStore;
    public TutorialManager tutorialManager;

    public PurchaseListener helperDelegate;
    public SettingsBackend settingsBackend;

    @Override
    public final void onCreate() {
        super.onCreate();

        // set the night mode to 1 and reapply it to every live delegate
        if (ThemeDelegate.nightMode != 1) {
            ThemeDelegate.nightMode = 1;
            synchronized (ThemeDelegate.delegateLock) {
                CompactSetIterator iterator = new CompactSetIterator(ThemeDelegate.activeDelegates);
                while (iterator.hasNext()) {
                    ThemeDelegate delegate = (ThemeDelegate) ((WeakReference) iterator.next()).get();
                    if (delegate != null) {
                        ((ThemeDelegateImpl) delegate).applyNightMode(true, true);
                    }
                }
            }
        }

        Context context = getApplicationContext();
        ProductPrices.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        ProductPrices.defaultString = context.getString(2132017276);
        // preference keys are stored hex encoded and reversed
        for (PreferenceKey preferenceKey : PreferenceKey.values()) {
            HashMap encodedKeys = ProductPrices.encodedKeys;
            String key = preferenceKey.key;
            String encodedKey;
            try {
                StringBuffer buffer = new StringBuffer();
                for (char c : key.toCharArray()) {
                    buffer.append("0123456789ABCDEF".charAt(c >> 4 & 0xf));
                    buffer.append("0123456789ABCDEF".charAt(c & 0xf));
                }
                buffer.reverse();
                encodedKey = buffer.toString();
            } catch (Exception e) {
                e.printStackTrace();
                throw new AndroidRuntimeException("Could not encrypt preference key");
            }
            encodedKeys.put(preferenceKey, encodedKey);
        }

        this.initState = 1;
        SettingsBackend settingsBackend2;
        // getVersion is static, so the casts only reach it through an instance. A result of 2
        // selects the b_2 backend; any other value selects the Play Store backend.
        if (((CoachViewApplication)this.getApplicationContext().getApplicationContext()).getVersion() == 2) {
            settingsBackend2 = new b_2(21, false);
        } else {
            settingsBackend2 = new PlayStoreSettingsBackend();
        }
        this.settingsBackend = settingsBackend2;
        // The listener is set before initialize, so any callback raised during initialization
        // already has somewhere to go.
        settingsBackend2.setListener(this.lifecycleListener);
        this.settingsBackend.initialize(this.getApplicationContext());

        b_2 store = new b_2(15, false);
        store.b = this;
        ArrayList<Project> projects = new ArrayList<Project>();
        store.projects = projects;
        String projectsString = PreferenceManager.getDefaultSharedPreferences(this).getString("project_names", "");
        projects.clear();
        // "project_names" holds ':'-separated names. Empty segments, such as the one that "".split
        // gives for an unset preference, are skipped. Each name maps to a private file
        // "<name>.json", and only its first line is parsed.
        for (String name : projectsString.split(":")) {
            if (!Objects.equals(name, "")) {
                Project project = null;
                BufferedReader reader = null;

                try {
                    project = new Project();
                    project.lastModified = 0;
                    project.indexed = false;
                    project.shared = false;
                    project.readOnly = false;
                    project.selected = false;
                    project.pinned = false;
                    project.annotations = new ArrayList<>();

                    String filename = name + ".json";

                    reader = new BufferedReader(new InputStreamReader(this.openFileInput(filename)));
                    String jsonProject = reader.readLine();
                    // An empty file makes readLine return null, so the project is dropped. Runtime
                    // exceptions from the fromJson calls are not caught here and escape onCreate.
                    if (jsonProject != null) {
                        JSONObject jsonObject = new JSONObject(jsonProject);
                        // "n", "v", "l" and "a" are required. A missing key throws JSONException,
                        // and the project is left out.
                        project.name = jsonObject.getString("n");
                        project.videoPath = jsonObject.getString("v");
                        project.lastModified = jsonObject.getLong("l");
                        if (jsonObject.has("i")) {
                            project.indexed = jsonObject.getBoolean("i");
                        }
                        if (jsonObject.has("s")) {
                            project.shared = jsonObject.getBoolean("s");
                        }
                        if (jsonObject.has("r")) {
                            project.readOnly = jsonObject.getBoolean("r");
                        }
                        JSONArray jsonArray = jsonObject.getJSONArray("a");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonHistory = jsonArray.getJSONObject(i);
                            HistoryEntry entry = HistoryEntry.fromJson(jsonHistory);
                            project.annotations.add(entry);
                            // Sorting after every add leaves the list in HistoryEntry natural
                            // order once the loop ends.
                            Collections.sort(project.annotations);
                        }

                        ArrayList<ShapeEntry> shapes = new ArrayList<>();
                        if (jsonObject.has("d")) {
                            jsonArray = jsonObject.getJSONArray("d");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonDrawing = jsonArray.getJSONObject(i);
                                ShapeEntry shape = ShapeEntry.fromJson(jsonDrawing);
                                shapes.add(shape);
                            }
                            // shapes is assigned only when "d" is present.
                            project.shapes = shapes;
                        }

                        if (jsonObject.has("p")) {
                            project.pinned = jsonObject.getBoolean("p");
                        }
                        // The tag list is assigned before any addTag call, so addTag always has a
                        // non-null list to work on.
                        ArrayList projectTags = new ArrayList();
                        project.tags = projectTags;
                        if (jsonObject.has("t")) {
                            jsonArray = jsonObject.getJSONArray("t");
                            for (int i = 0; i < jsonArray.length(); ++i) {
                                String tag = jsonArray.getString(i);
                                project.addTag(tag);
                            }
                        }
                    } else {
                        project = null;
                    }

                } catch (FileNotFoundException e) {
                    // a project that fails to load is left out
                    project = null;
                } catch (IOException e) {
                    project = null;
                } catch (JSONException e) {
                    project = null;
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (Exception e) {}
                    }
                }

                // Projects are added in project_names order. A missing, broken or empty file adds
                // nothing.
                if (project != null) {
                    projects.add(project);
                }
            }
        }
        this.projectStore = store;

        TagManager tagStore = new TagManager(1);
        tagStore.app = this;
        ArrayList<String> tags = new ArrayList<String>();
        tagStore.tags = tags;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String tagsString = prefs.getString("project_tags", "");
        tags.clear();
        // Same ':'-separated format as project names; empty segments are dropped.
        for (String tag : tagsString.split(":")) {
            if (!tag.isEmpty()) {
                tags.add(tag);
            }
        }
        // On first run, the six default tags are appended after any stored tags and saved. The
        // flag is then set so later starts don't add them again. apply() writes asynchronously.
        if (!prefs.getBoolean("has_given_initial_tags", false)) {
            tags.add(getString(R.string.tag_cut_up));
            tags.add(getString(R.string.tag_filmed));
            tags.add(getString(R.string.tag_reviewed));
            tags.add(getString(R.string.tag_special));
            tags.add(getString(R.string.tag_technical));
            tags.add(getString(R.string.tag_practice));
            tagStore.saveFolders();
            prefs.edit().putBoolean("has_given_initial_tags", true).apply();
        }
        this.tagStore = tagStore;

        TagManager folderStore = new TagManager(0);
        folderStore.app = this;
        ArrayList<Folder> folders = new ArrayList<Folder>();
        folderStore.tags = folders;
        String foldersString = PreferenceManager.getDefaultSharedPreferences(this).getString("folder_names", "");
        folders.clear();
        // An empty "folder_names" loads no folders. Inside a non-empty string, an empty segment
        // names no folder file and adds nothing.
        if (!foldersString.equals("")) {
            for (String name : foldersString.split(":")) {
                Folder folder = null;
                BufferedReader reader = null;

                try {
                    folder = new Folder("", null);
                    // Unlike projects, the file name comes from Folder.folderFileName rather than
                    // from appending ".json".
                    String filename = Folder.folderFileName(name);

                    reader = new BufferedReader(new InputStreamReader(this.openFileInput(filename)));
                    String jsonFolder = reader.readLine();
                    if (jsonFolder != null) {
                        JSONObject jsonObject = new JSONObject(jsonFolder);
                        folder.name = jsonObject.getString("n");
                        folder.lastModified = jsonObject.getLong("l");
                        // Keys "n", "l", "p", "pr" and "f" are all required; if one is missing,
                        // JSONException drops the folder.
                        folder.parentName = jsonObject.getString("p");
                        // An empty "pr" value splits to one empty string, so addProject("") is
                        // still called once.
                        for (String projectName : jsonObject.getString("pr").split(":")) {
                            folder.addProject(projectName);
                        }
                        // As with "pr", an empty "f" value adds one empty name to folderNames.
                        for (String folderName : jsonObject.getString("f").split(":")) {
                            if (folder.folderNames == null) {
                                folder.folderNames = new ArrayList<String>();
                            }
                            folder.folderNames.add(folderName);
                        }
                    } else {
                        folder = null;
                    }

                } catch (FileNotFoundException e) {
                    // a folder that fails to load is left out
                    folder = null;
                } catch (IOException e) {
                    folder = null;
                } catch (JSONException e) {
                    folder = null;
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (Exception e) {}
                    }
                }
                if (folder != null) {
                    folders.add(folder);
                }
            }
        }

        // Reached when the name list is empty or when every folder file failed to load. A
        // "CoachView" folder is then built holding every loaded project name.
        if (folderStore.tags.size() == 0) {
            Folder folder = new Folder("CoachView", null);
            // Reads projectStore through the application context, so it depends on projectStore
            // having been assigned above.
            ArrayList<Project> projectList = (ArrayList<Project>) ((CoachViewApplication) this.getApplicationContext()).projectStore.projects;
            Iterator<Project> it = projectList.iterator();
            while (it.hasNext()) {
                folder.projectNames.add(it.next().name);
            }
            folder.save(this);
            // The folder file is saved first. The folder is added to the list and the list saved
            // only if no folder of that name is already held.
            if (!folderStore.hasFolder(folder.name)) {
                folderStore.tags.add(folder);
                folderStore.saveFolders();
            }
        }
        this.folderStore = folderStore;

        TutorialManager tutorialManager = new TutorialManager();
        tutorialManager.app = this;
        this.tutorialManager = tutorialManager;

        CameraManager cam_manager = (CameraManager) getSystemService(CAMERA_SERVICE);
        String previous_resolution = AppSettings.getResolution(this);

        try {
            // An empty camera ID list makes [0] throw ArrayIndexOutOfBoundsException, which the
            // catch below absorbs, skipping both checks.
            String cam_id = cam_manager.getCameraIdList()[0];
            CameraCharacteristics characteristics = cam_manager.getCameraCharacteristics(cam_id);

            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);

            Size[] output_sizes = map.getOutputSizes(MediaRecorder.class);

            Arrays.sort(output_sizes, new SortComparator(11));

            ArrayList<Size> video_resolutions = new ArrayList<Size>();

            // Only sizes that ScreenUtils can name are kept, in the order set by the comparator.
            for (Size size : output_sizes) {
                String resolution_name = ScreenUtils.resolutionName(size);
                if (resolution_name != null) {
                    video_resolutions.add(size);
                }
            }

            Size resolution = ScreenUtils.parseSize(previous_resolution);

            boolean resolution_available = false;
            Size last_resolution = resolution;

            // last_resolution is set before each comparison. With no match it ends as the last
            // kept size; if no size was kept, it stays the parsed saved value.
            for (Size size : video_resolutions) {
                last_resolution = size;
                if (resolution.equals(size)) {
                    resolution_available = true;
                    break;
                }
            }

            if (!resolution_available) {
                // fall back to the last supported resolution
                resolution = last_resolution;
                // The fallback name is written to the "app_settings" file under "resolution_key",
                // so the next launch reads a supported size.
                previous_resolution = ScreenUtils.resolutionName(resolution);

                SharedPreferences settings = getSharedPreferences("app_settings", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();

                editor.putString("resolution_key", previous_resolution);
                editor.apply();
            }

            Integer[] possible_fps = new Integer[]{24, 30, 60, 120};

            Range<Integer>[] frame_rate_range = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
            ArrayList<Range<Integer>> available_frame_rates = new ArrayList<Range<Integer>>();

            // A range is kept only if its upper bound is exactly 24, 30, 60 or 120.
            for (Range<Integer> frame_rates : frame_rate_range) {
                if (Arrays.asList(possible_fps).contains(frame_rates.getUpper())) {
                    available_frame_rates.add(frame_rates);
                }
            }

            int frame_rate = AppSettings.getFrameRate(this);

            boolean frame_rate_available = false;
            int last_frame_rate = frame_rate;

            // last_frame_rate is updated after the comparison, so with no match it holds the last
            // kept range's upper bound. For example, a saved 48 against uppers 30 and 60 becomes
            // 60. With no kept ranges, the saved value is written back unchanged.
            for (Range<Integer> range : available_frame_rates) {
                if (range.getUpper() == frame_rate) {
                    frame_rate_available = true;
                    break;
                }
                last_frame_rate = range.getUpper();
            }

            if (!frame_rate_available) {
                // fall back to the last supported frame rate
                frame_rate = last_frame_rate;
                AppSettings.setFrameRate(this, frame_rate);
            }

        } catch (CameraAccessException | ArrayIndexOutOfBoundsException e) {
            // A device that reports no camera has no sizes or rates to check.
        }

        // Registered last, after all three stores and the tutorial manager exist.
        registerActivityLifecycleCallbacks(new ActivityCallbacks(1,this));
    }
}
