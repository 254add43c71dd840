/*
 * Runs the app's main library screen, which shows the current folder's video projects in a grid
 * and routes the menu buttons, permission results and activity results to record, import, play or
 * share-import actions. onCreate does the start-up work: it starts a one-time remote config fetch,
 * loads the stored consent and country state into the static GdprManager fields, wires the buttons
 * and view model, and then shows the root folder. currentDirectory, multiSelectMode, titleBar and
 * viewModel are shared by most methods. onCreate must run first, because createVideoName,
 * recordVideo and showDirectory dereference currentDirectory. Returns from the player feed a
 * rating prompt, which is counted in the default shared preferences.
 */
package com.sytetor.coachview;

import callbacks.ResultCallback;
import androidx.lifecycle.ViewModelProvider;

import callbacks.Adapter2;

import app.coachview.TutorialManager;

import config.ConfigSettingsBuilder;

import snackbar.Snackbar;
import snackbar.SnackbarCallback;
import snackbar.SnackbarRecord;

import analytics.Analytics;

import utils.MediaIntents;
import codeless.ViewUtils;

import config.FeatureFlags;

import remoteconfig.RemoteConfig;
import remoteconfig.RemoteConfigComponent;
import remoteconfig.RemoteConfigSettings;

import review.ReviewInfoCallback;
import review.ReviewManager;

import playcore.PlayCoreLogger;

import reviewservice.ReviewRequestTask;
import reviewservice.ReviewService;

import reviewerrors.ReviewErrorCodes;

import splash.SplashScreenApi31;
import splash.SplashScreenCompat;

import accessibility.AccessibilityHelper;

import snackbarmanager.SnackbarManager;


import listeners.FetchCompleteListener;

import com.google.android.gms.internal.measurement.ProjectStore;
import com.google.android.gms.internal.measurement.ReviewManagerProvider;
import com.google.android.gms.common.api.Status;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar$SnackbarLayout;
import com.google.android.material.snackbar.SnackbarContentLayout;

import errors.ApiException;

import androidx.activity.result.ActivityResultLauncher;

import taskutil.Tasks;

import firebase.FirebaseApp;

import androidx.appcompat.app.AppCompatActivity;

import app.core.DispatchTask;

import fetch.ConfigFetcher;
import fetch.ConfigFetcherComponent;

import androidx.appcompat.app.AlertDialog;

import app.folders.FolderListAdapter2;

import app.journal.ExtractorAdapter;

import app.project.Folder;
import app.project.Project;

import tasks.Task;
import app.tasks2.TaskCompletionSource;

import startup.StartupRunnable;

import app.coach.ui.ConstantDialogClickListener;
import app.coach.ui.MainDialogClickListener;
import app.coach.ui.MainMenuClickListener;
import app.coach.ui.SortOrder;
import app.coach.ui.StartupPreDrawListener;
import app.coach.ui.TagManager;
import app.coach.ui.TimelineViewModel;
import app.coach.ui.TutorialLayoutListener;
import app.coach.ui.TutorialType;

import gdpr.CountryCodeFetcher;
import gdpr.GdprManager;
import gdpr.PendingCallback;

import billing.ProductPrices;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.BackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.ResultContract;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class MainActivity extends AppCompatActivity {
    
    /**
     * Both launchers stay null until onCreate registers them, so importVideo must not run before
     * onCreate has finished.
     */
    public ActivityResultLauncher recordVideoLauncher = null;
    public ActivityResultLauncher importVideoLauncher = null;
    /**
     * Change this only through setMultiSelectMode, which also swaps the button set and clears
     * every selection. It is written to and read back from the saved instance state.
     */
    public boolean multiSelectMode = false;
    /**
     * Stays null until onCreate calls showDirectory. addVideo and handleIncomingIntent check it
     * before appending, but createVideoName, recordVideo and showDirectory read its name directly.
     */
    public Folder currentDirectory = null;
    public TitleActionBarView titleBar;
    /**
     * Assigned in onCreate from R.id.anchorView. The rating snackbar in onActivityResult starts
     * its search for a parent layout here.
     */
    public View anchorView;
    /**
     * refreshVideoList reads title as the search query and calls isEmpty on it, so title must hold
     * a non-null string. onStart writes sort each time the activity starts.
     */
    public TimelineViewModel viewModel;
    public static final int DEFAULT_INT = 0;

    /**
     * Acts only on ACTION_DOWN and always passes the event on to super, so the tap still reaches
     * its target after focus is cleared.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            View currentFocus = getCurrentFocus();
            // The layout must contain search_filter, because its id is read without a null check.
            // The focused view is compared by id, not by reference.
            if (currentFocus != null && currentFocus.getId() == findViewById(R.id.search_filter).getId()) {
                // The cast assumes that the focused search view is an EditText.
                View v = (EditText) currentFocus;
                if (v.isFocused()) {
                    Rect titleRect = new Rect();
                    titleBar.getGlobalVisibleRect(titleRect);
                    // Tapping outside of the search field and the title bar clears the search focus
                    Rect v_rect = new Rect();
                    v.getGlobalVisibleRect(v_rect);
                    // Both rects are checked against the raw touch coordinates. Focus is cleared
                    // only when the tap lands outside both the field and the title bar.
                    if (!v_rect.contains((int) event.getRawX(), (int) event.getRawY()) &&
                            !titleRect.contains((int) event.getRawX(), (int) event.getRawY()))  {
                        v.clearFocus();
                    }
                }
            }

        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * Handles two paths. Request 1003 imports the returned video and opens it in the player. Any
     * other request that gets past the first check advances the rating counter or shows the rating
     * prompt.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The non-short-circuit & returns only when both conditions hold. For example, a canceled
        // result for 1004, the code addVideo uses to start PlayerActivity, still continues, but a
        // canceled 1003 does not.
        if((resultCode != RESULT_OK) & (requestCode != 1004)) {
            return ;
        }
        //Mark the VideoDefault tutorial as shown
        TutorialManager tutorialManager = ((CoachViewApplication) getApplicationContext()).tutorialManager;
        // The tutorial is marked as shown only while the application has a current activity.
        if (((CoachViewApplication) getApplicationContext()).currentActivity != null){
            tutorialManager.markTutorialShown(getSupportFragmentManager(), TutorialType.VideoDefault);
        }
        // Every request code except 1003 goes to the rating logic. Code 1003 takes the import
        // branch at the bottom.
        if(requestCode != 1003) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
            boolean appRated = sharedPref.getBoolean("app_rated", false);
            if (!appRated) {
                // Trace: a counter of 0 becomes 1, then 1 becomes 2, and the third qualifying
                // return finds 2 and prompts. The counter is not raised past 2, so every later
                // return prompts again while app_rated stays false.
                int rateCounter = sharedPref.getInt("rate_counter", 0);
                if (rateCounter < 2) {
                    sharedPref.edit().putInt("rate_counter", rateCounter + 1).apply();
                } else {
                    // Prompt rating here
                    int version = CoachViewApplication.getVersion();
                    // Used only to format the error message when no review service exists.
                    Integer errorCode = -1;
                    if (version == 1) {
                        Context applicationContext = getApplicationContext();
                        // Falls back to the activity itself if the application context is null.
                        Context context = applicationContext == null ? this : applicationContext;
                        ReviewManager reviewManager = new ReviewManager(context);
                        ReviewManagerProvider provider = new ReviewManagerProvider(reviewManager);
                        ReviewManager client = (ReviewManager) provider.reviewManager;
                        PlayCoreLogger logger = ReviewManager.logger;
                        logger.info("requestInAppReview (%s)", new Object[]{client.packageName});
                        ReviewService service = client.service;
                        Task request;
                        // With no review service the request becomes an already-failed task
                        // (status -1). The same completion listener below then handles both
                        // outcomes.
                        if (service == null) {
                            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                                Log.e("PlayCore", PlayCoreLogger.format(logger.tag,
                                        "Play Store app is either not installed or not the official version", new Object[0]));
                            }
                            Locale locale = Locale.getDefault();
                            HashMap errorMessages = ReviewErrorCodes.messages;
                            // When the code is not in the messages map, the text after the prefix
                            // is empty. Otherwise the mapped message is followed by a reference
                            // built from the matching entry in ReviewErrorCodes.anchors.
                            String message = String.format(locale, "Review Error(%d): %s", errorCode,
                                    !errorMessages.containsKey(errorCode) ? ""
                                    : (String) errorMessages.get(errorCode)
                                    + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                                    + (String) ReviewErrorCodes.anchors.get(errorCode) + ")");
                            Status status = new Status(-1, message, null, null);
                            request = Tasks.forException(new ApiException(status));
                        } else {
                            // The source completes the returned task. The request task runs on the
                            // service's own handler, and the callback reports the review info back
                            // through the same source.
                            TaskCompletionSource source = new TaskCompletionSource();
                            ReviewInfoCallback callback = new ReviewInfoCallback(client, source, source);
                            ReviewRequestTask requestTask = new ReviewRequestTask(service, source, source, callback);
                            service.getHandler().post(requestTask);
                            request = source.task;
                        }
                        // Adapter2 keeps the provider so that its completion handling can reach
                        // the review client.
                        request.addOnCompleteListener(new Adapter2(this, 12, provider));

                    } else if (version == 2) {
                        // Find a suitable parent view for the snackbar
                        View view = anchorView;
                        ViewGroup group = null;
                        // Climbs from anchorView through its parents. A CoordinatorLayout stops
                        // the search, and so does the FrameLayout whose id is
                        // android.R.id.content. Any other FrameLayout is remembered as a fallback
                        // and replaced by higher ones. For example, anchor → FrameLayout A →
                        // LinearLayout → content selects content rather than A.
                        do {
                            if (view instanceof CoordinatorLayout) {
                                group = (ViewGroup) view;
                                break;
                            }
                            if (view instanceof FrameLayout) {
                                if (view.getId() == android.R.id.content) {
                                    group = (ViewGroup) view;
                                    break;
                                }
                                group = (ViewGroup) view;
                            }
                            if (view != null) {
                                ViewParent parent = view.getParent();
                                if (parent instanceof View) {
                                    view = (View) parent;
                                } else {
                                    view = null;
                                }
                            }
                        } while (view != null);
                        // Reached when anchorView is null or has no CoordinatorLayout or
                        // FrameLayout above it. The exception then escapes onActivityResult.
                        if (group == null) {
                            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
                        }
                        Context context = group.getContext();
                        LayoutInflater inflater = LayoutInflater.from(context);
                        // Reads two theme attributes. Which content layout gets inflated depends
                        // on whether both resolve to real resources. The array must be recycled
                        // after the reads.
                        TypedArray array = context.obtainStyledAttributes(Snackbar.CONTENT_STYLE_ATTRS);
                        int resourceId = array.getResourceId(0, -1);
                        int resourceId1 = array.getResourceId(1, -1);
                        array.recycle();
                        SnackbarContentLayout layout = (SnackbarContentLayout) inflater.inflate(resourceId != -1
                                && resourceId1 != -1 ? 2131558538 : 2131558447, group, false);
                        Snackbar snackbar = new Snackbar(context, group, layout, layout);
                        ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getMessageView().setText("");
                        Snackbar$SnackbarLayout snackbarLayout = (Snackbar$SnackbarLayout) snackbar.view;
                        snackbarLayout.findViewById(com.google.android.material.R.id.snackbar_action).setVisibility(View.INVISIBLE);
                        snackbarLayout.setBackgroundColor(0);
                        View snackbarXmlLayout = getLayoutInflater().inflate(R.layout.snackbar_has_been_rated, null);
                        snackbarLayout.addView(snackbarXmlLayout, 0);

                        // Show the snackbar through the snackbar manager
                        SnackbarManager manager = SnackbarManager.getInstance();
                        // On API 29 and later, the duration comes from the accessibility manager's
                        // recommended timeout. Earlier versions pass 0.
                        int duration;
                        if (Build.VERSION.SDK_INT >= 29) {
                            duration = AccessibilityHelper.getRecommendedTimeout(snackbar.accessibilityManager);
                        } else {
                            duration = 0;
                        }
                        SnackbarCallback managerCallback = snackbar.managerCallback;
                        Object lock = manager.lock;
                        // Every read and write of the manager's current and next records happens
                        // under its lock. If this snackbar is already current, only its duration
                        // and timeout are refreshed.
                        synchronized (lock) {
                            if (manager.isCurrentSnackbarLocked(managerCallback)) {
                                SnackbarRecord current = (SnackbarRecord) manager.currentSnackbar;
                                current.duration = duration;
                                ((Handler) manager.handler).removeCallbacksAndMessages(current);
                                manager.scheduleTimeoutLocked((SnackbarRecord) manager.currentSnackbar);
                            } else {
                                SnackbarRecord next = (SnackbarRecord) manager.nextSnackbar;
                                // A pending record for the same callback is reused with the new
                                // duration, so repeated shows do not queue duplicates.
                                if (next != null && next.callback.get() == managerCallback) {
                                    ((SnackbarRecord) manager.nextSnackbar).duration = duration;
                                } else {
                                    manager.nextSnackbar = new SnackbarRecord(duration, managerCallback);
                                }
                                SnackbarRecord current = (SnackbarRecord) manager.currentSnackbar;
                                // The next record is shown right away when nothing is current or
                                // cancelling the current one returns false. Otherwise the cancel
                                // path takes over.
                                if (current == null || !manager.cancelSnackbarLocked(current, 4)) {
                                    manager.currentSnackbar = null;
                                    manager.showNextSnackbarLocked();
                                }
                            }
                        }
                        // The exit view gets the menu listener. Its inner child is made
                        // non-clickable, so a tap on that child is not consumed by it and reaches
                        // exitView.
                        View exitView = snackbarLayout.findViewById(R.id.iv_exit);
                        exitView.setOnClickListener(new MainMenuClickListener(this, 6));
                        exitView.findViewById(2131362439).setClickable(false);
                    }

                }
            }
        } else {
            new Bundle().putParcelable("video", data);
            // data must be non-null here. With true, addVideo starts the player with 1004, and
            // that return comes back through the rating logic.
            addVideo(data.getData(), true);
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The splash screen is installed before setContentView. API 31 and later use the platform
        // variant, and older versions use the compat one.
        super.onCreate(savedInstanceState);

        // install the splash screen
        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                new SplashScreenApi31(this) :
                new SplashScreenCompat(this)).install();
        
        setContentView(R.layout.activity_main);


        titleBar = (TitleActionBarView) findViewById(R.id.titlebar);
        titleBar.initViews();

        // Runs only while FeatureFlags is uninitialized. The context, remote config and settings
        // are all held as weak references.
        if (!FeatureFlags.initialized) {
            Context applicationContext = getApplicationContext();
            FeatureFlags.contextRef = new WeakReference<>(applicationContext);
            RemoteConfig remoteConfig = ((RemoteConfigComponent) FirebaseApp.getInstance().get(RemoteConfigComponent.class)).getDefault();
            FeatureFlags.remoteConfigRef = new WeakReference<>(remoteConfig);

            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(FeatureFlags.getContext());
            long fetchTimeoutSeconds;

            if (sp.getBoolean("first_config_fetch", true)) {
                SharedPreferences.Editor configEditor = sp.edit();
                configEditor.putBoolean("first_config_fetch", false);
                configEditor.apply();

                fetchTimeoutSeconds = 5L;
            } else {
                fetchTimeoutSeconds = 2L;
            }

            // The value picked above ends up as the fetch timeout below, replacing the 60 s set
            // next. The first run ever waits up to 5 s, every later run 2 s. The minimum fetch
            // interval stays at 3600 s, one hour.
            ConfigSettingsBuilder settingsBuilder = new ConfigSettingsBuilder(0);
            settingsBuilder.fetchTimeoutInSeconds = 60L;
            settingsBuilder.minimumFetchIntervalInSeconds = 3600L;
            // fetchTimeoutSeconds is 5 or 2 at this point, so the check passes for both values.
            if (fetchTimeoutSeconds < 0L) {
                String error = String.format("Fetch connection timeout has to be a non-negative number. %d is an invalid argument",
                        Long.valueOf(fetchTimeoutSeconds));
                throw new IllegalArgumentException(error);
            }
            settingsBuilder.fetchTimeoutInSeconds = fetchTimeoutSeconds;
            RemoteConfigSettings remoteConfigSettings = new RemoteConfigSettings(settingsBuilder);
            FeatureFlags.settingsRef = new WeakReference<>(remoteConfigSettings);

            // FetchCompleteListener receives the result whenever the fetch finishes. The delayed
            // task below gets the same task as its payload.
            Task task = ((ConfigFetcher) FirebaseApp.getInstance().get(ConfigFetcherComponent.class)).fetch();
            task.addOnCompleteListener(new FetchCompleteListener());

            // Check on the fetch once the fetch timeout has passed
            Handler timeoutHandler = new Handler(Looper.getMainLooper());
            DispatchTask dispatch = new DispatchTask(11);
            dispatch.payload = task;
            // The delay is the stored fetch timeout in milliseconds. For example, the first run's
            // 5 s gives 5000 ms.
            timeoutHandler.postDelayed(dispatch, FeatureFlags.getSettings().fetchTimeoutInSeconds * 1000L);
        }

        View rootView = findViewById(android.R.id.content);
        StartupPreDrawListener drawListener = new StartupPreDrawListener(this, rootView);
        // The listener is added before the content is first drawn, so it sees that first pre-draw
        // pass.
        rootView.getViewTreeObserver().addOnPreDrawListener(drawListener);

        findViewById(R.id.browse_files_again).setVisibility(View.INVISIBLE);

        // Every fragment restored by the framework is removed, so a recreated screen starts
        // without them.
        List<Fragment> restoredFragments = getSupportFragmentManager().getFragments();
        for( Fragment restoredFragment: restoredFragments) {
            if(restoredFragment != null) {
                getSupportFragmentManager().beginTransaction().remove(restoredFragment).commit();
            }
        }

        // Run the callback now if the permission state is loaded, otherwise queue it
        final String permission = this.getString(R.string.ads_permission);
        StartupRunnable runnable = new StartupRunnable(17, this);
        LinkedList pendingCallbacks = GdprManager.pendingCallbacks;
        synchronized (pendingCallbacks) {
            // The list lock keeps the flushed check and the enqueue atomic. After the flush, the
            // runnable runs only if the permission is granted, and otherwise it is dropped without
            // being queued.
            if (GdprManager.pendingFlushed) {
                if (GdprManager.isGranted(permission)) {
                    runnable.run();
                }
            } else {
                PendingCallback pendingCallback = new PendingCallback();
                pendingCallback.action = runnable;
                pendingCallback.permission = permission;
                pendingCallbacks.add(pendingCallback);
            }
        }

        // GdprManager state is static. Setting preferences here is what later calls rely on, and
        // the prefs checks below throw if it is unset.
        SharedPreferences preferences = this.getSharedPreferences("GDPR_Manager", MODE_PRIVATE);
        Adapter2 gdprListener = new Adapter2(this, 13, savedInstanceState);
        GdprManager gdprManager = new GdprManager();
        GdprManager.prefs = preferences;
        gdprManager.listener = gdprListener;
        // A missing timestamp reads as 0 and becomes the epoch Date.
        long lastModified = GdprManager.prefs.getLong("LastModified", 0L);
        GdprManager.lastModified = new Date(lastModified);
        GdprManager.countryDetected = false;
        Set<String> applicablePermissions = GdprManager.prefs.getStringSet("ApplicablePermissions", new HashSet<>());
        // Compares the stored policy version with the current one. A missing value is "", which
        // never matches.
        boolean isCurrentVersion = "dec_2021".equals(GdprManager.prefs.getString("currentGDPRVersion", ""));
        HashMap grantedPermissions = GdprManager.permissionValues;
        // On the current version, each applicable permission's grant state is cached in
        // permissionValues.
        if (isCurrentVersion) {
            for (String applicablePermission : applicablePermissions) {
                grantedPermissions.put(applicablePermission, GdprManager.isGranted(applicablePermission));
            }
        } else {
            // A new policy version resets the permissions that need consent
            for (String applicablePermission : applicablePermissions) {
                // Under a new policy version, each applicable permission is reset to not granted
                // inside the EEA and only cached elsewhere. Then the new version is stored, the
                // policy-updated flag is set and the dialog is marked unseen.
                if (GdprManager.isInEea()) {
                    GdprManager.setPermissionValue(applicablePermission, false);
                    continue;
                }
                grantedPermissions.put(applicablePermission, GdprManager.isGranted(applicablePermission));
            }
            GdprManager.prefs.edit().putString("currentGDPRVersion", "dec_2021").apply();
            GdprManager.prefs.edit().putBoolean("privacyPolicyUpdated", true).apply();
            GdprManager.setHasNotSeenDialog(true);
        }
        SharedPreferences gdprPreferences = GdprManager.prefs;
        if (gdprPreferences == null) {
            throw new IllegalStateException("GdprManager must be initialized before being used");
        }
        // Detection runs only while the stored country is "Unknown". Otherwise the country counts
        // as detected and the listener is told at once.
        if (gdprPreferences.getString("UserCountry", "Unknown").equals("Unknown")) {
            String countryCode;
            try {
                TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                String simCountryIso = telephonyManager.getSimCountryIso();
                // The SIM country is used first. The network country is used only on non-CDMA
                // phones. Both must be two letters and are upper-cased with Locale.US, so "de"
                // becomes "DE" whatever the default locale.
                if (simCountryIso != null && simCountryIso.length() == 2) {
                    countryCode = simCountryIso.toUpperCase(Locale.US);
                } else if (telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                    String networkCountryIso = telephonyManager.getNetworkCountryIso();
                    if (networkCountryIso != null && networkCountryIso.length() == 2) {
                        countryCode = networkCountryIso.toUpperCase(Locale.US);
                    } else {
                        countryCode = "Unknown";
                    }
                } else {
                    countryCode = "Unknown";
                }
            } catch (Exception e) {
                Log.w("GdprManager", e);
                countryCode = "Unknown";
            }
            String detectedCountry = countryCode.trim();
            Log.v("GdprManager", "Detected country code from sim as " + detectedCountry);
            boolean isUnknown = detectedCountry.equals("Unknown");
            Adapter2 listener = (Adapter2) gdprManager.listener;
            // An unknown country is looked up asynchronously, and CountryCodeFetcher reports to
            // the same listener. A detected code is stored first and then the listener is
            // notified.
            if (isUnknown) {
                CountryCodeFetcher countryCodeFetcher = new CountryCodeFetcher();
                countryCodeFetcher.callback = listener;
                countryCodeFetcher.execute(new Void[0]);
            } else {
                SharedPreferences countryPreferences = GdprManager.prefs;
                if (countryPreferences == null) {
                    throw new IllegalStateException("GdprManager must be initialized before being used");
                }
                countryPreferences.edit().putString("UserCountry", detectedCountry).apply();
                GdprManager.countryDetected = true;
                if (listener != null) {
                    listener.onCountryDetected();
                }
            }
        } else {
            GdprManager.countryDetected = true;
            gdprListener.onCountryDetected();
        }

        anchorView = findViewById(R.id.anchorView);
        BackPressedCallback backPressedCallback = new BackPressedCallback(this, 2);
        this.getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        // Activity result launchers must be registered during creation, before the activity is
        // started, so these calls belong in onCreate.
        this.recordVideoLauncher = this.registerForActivityResult(new ResultContract(4), new ResultCallback(28));
        this.importVideoLauncher = this.registerForActivityResult(new ResultContract(1), new ResultCallback(18, this));

        // The observers are bound to this activity's lifecycle, and each is removed automatically
        // when the activity is destroyed.
        this.viewModel = (TimelineViewModel) new ViewModelProvider(this).get(TimelineViewModel.class);
        this.viewModel.title.observe(this, new SplashScreenCompat(this));
        this.viewModel.sort.observe(this, new ExtractorAdapter(2, this));
        
        
        // Each MainMenuClickListener index selects the action for one button. Indexes 6 and 7 are
        // used elsewhere in this class.
        ImageButton settingsButton = findViewById(R.id.btn_settings);
        settingsButton.setOnClickListener(new MainMenuClickListener(this,0));
        
        ImageButton tagsButton = findViewById(R.id.btn_tags);
        tagsButton.setOnClickListener(new MainMenuClickListener(this,1));
        
        ImageButton addButton = findViewById(R.id.btn_add);
        addButton.setOnClickListener(new MainMenuClickListener(this, 2));
        
        View recordButton = findViewById(R.id.btn_record);
        recordButton.setOnClickListener(new MainMenuClickListener(this, 3));
        
        ImageButton addFolderButton = findViewById(R.id.btn_add_folder);
        addFolderButton.setOnClickListener(new MainMenuClickListener(this, 4));
        
        ImageButton backToFoldersButton = findViewById(R.id.btn_back_to_folders);
        backToFoldersButton.setOnClickListener(new MainMenuClickListener(this, 5));
        
        ImageButton backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(new MainMenuClickListener(this, 7));

        TagManager tagManager = ((CoachViewApplication)getApplicationContext()).folderStore;
        // The root folder must exist, because showDirectory dereferences its name. This also sets
        // currentDirectory before onPostCreate imports shared videos.
        Folder root = tagManager.findFolder("CoachView");
        showDirectory(root);
    }
    
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Unlike onPostCreate, this handles every new intent delivered to the running instance,
        // including repeats.
        handleIncomingIntent(intent);
    }
    
    @Override
    public final void onPause() {
        super.onPause();
        
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragmentList = fragmentManager.getFragments();
        
        // Fragment commits are asynchronous, so the settings fragment can still be found below
        // after its removal was committed. Popping the back stack then removes its entry too.
        for(Fragment fragment: fragmentList){
            if(fragment != null){
                getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            }
        }
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("settings_fragment");
        if (fragment != null) {
            getSupportFragmentManager().popBackStack();
        }
    }
    
    @Override
    public final void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Incoming share intents are handled after onCreate has set currentDirectory, because the
        // import appends to it, and only on the first creation, not when the screen is recreated.
        final Intent intent = getIntent();
        if (intent != null && savedInstanceState == null) handleIncomingIntent(intent);
    }
    
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, as when the request is interrupted, counts as a denial.
        // Code 1005 leads to import, and codes 1006 and 1007 lead to recording.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 1005) {
                importVideo();
            } else if (requestCode == 1006 || requestCode == 1007) {
                recordVideo();
            }
        } else {
            // Denials of 1005 and 1006 explain storage access and offer settings. A denial of 1007
            // uses the storage title with the camera message and dismisses on cancel.
            if (requestCode == 1005 || requestCode == 1006) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CoachViewDialog)
                        .setTitle(getString(R.string.storage_permission_explanation_title));
                builder.P.mMessage = getString(R.string.storage_permission_explanation_body);
                builder.setPositiveButton(getString(R.string.settings_text), new MainDialogClickListener(this,0));
                builder.setNegativeButton(getString(android.R.string.cancel), new ConstantDialogClickListener(1));
                builder.show();
            } else if (requestCode == 1007) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CoachViewDialog)
                        .setTitle(getString(R.string.storage_permission_explanation_title));
                builder.P.mMessage = getString(R.string.camera_permission_explanation_body);
                builder.setPositiveButton(getString(R.string.settings_text),new MainDialogClickListener(this,3));
                builder.setNegativeButton(getString(android.R.string.cancel), null);
                builder.show();
            }
        }
    }


    
    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        // This runs after onCreate has shown the root, so a saved directory replaces it. A missing
        // or empty saved name falls back to the root.
        super.onRestoreInstanceState(savedInstanceState);

        final String search = savedInstanceState.getString("search_string_key", "");
        titleBar.setSearchString(search);
        setMultiSelectMode(savedInstanceState.getBoolean("is_multi_select_on_key", false));
        String dirName = savedInstanceState.getString("directory_key", "");

        TagManager store = ((CoachViewApplication)getApplicationContext()).folderStore;

        if (!dirName.equals("")) {
            // findFolder must find the saved folder, because showDirectory dereferences its name.
            Folder newDir = store.findFolder(dirName);
            showDirectory(newDir);
        } else {
            Folder root = store.findFolder("CoachView");
            showDirectory(root);
        }
    }
        
    @Override
    public final void onResume() {
        super.onResume();
        // The list is rebuilt on every resume so that projects added by other screens appear.
        refreshVideoList();


        RemoteConfig config = ((RemoteConfigComponent) FirebaseApp.getInstance().get(RemoteConfigComponent.class)).getDefault();
        // The tutorial layout listener is added only while remote config enables the tutorial and
        // no tutorial fragment is attached, which avoids stacking a second one.
        if(config.getBoolean("is_tutorial_enabled") && getSupportFragmentManager().findFragmentByTag("tutorial_fragment_tag") == null) {
            View recyclerView = (RecyclerView) findViewById(R.id.main_recycler_view);
            ViewTreeObserver viewTreeObserver = recyclerView.getViewTreeObserver();
            ViewTreeObserver.OnGlobalLayoutListener layoutListener = new TutorialLayoutListener(this,recyclerView,0);
            viewTreeObserver.addOnGlobalLayoutListener(layoutListener);
        }

        final View fab = findViewById(R.id.suggest_feature_fab);
        ViewUtils.applyInsets(fab, Boolean.FALSE, Boolean.TRUE, Boolean.TRUE, Boolean.TRUE);
   }
    
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        final String searchString = titleBar.getSearchString();
        outState.putString("search_string_key", searchString);
        outState.putBoolean("is_multi_select_on_key", multiSelectMode);
        // The directory is saved only when set. Restore treats its absence like an empty name and
        // shows the root.
        if (currentDirectory != null) {
            outState.putString("directory_key", currentDirectory.name);
        }
        super.onSaveInstanceState(outState);
    }
    
    @Override
    public final void onStart() {
        super.onStart();
        // The preferences file and the key share a name. A missing value gives 0 to
        // SortOrder.fromValue.
        SharedPreferences sharedPref = getSharedPreferences("sort_type_key", Context.MODE_PRIVATE);
        int value = sharedPref.getInt("sort_type_key", 0);
        // Setting the value each time the activity starts notifies the sort observer registered in
        // onCreate.
        viewModel.sort.setValue(SortOrder.fromValue(value));
    }
    
    /**
     * Stores a project that points at the given URI string. It saves the project both in the
     * shared store and through project.save, then appends it to the current folder if one is set.
     * launchPlayer starts PlayerActivity with 1004.
     */
    public final void addVideo(Uri uri, boolean launchPlayer) {
        ProjectStore store = ((CoachViewApplication) this.getApplicationContext()).projectStore;
        String name = createVideoName();
        Project project = new Project(name, uri.toString());
        store.save(project);
        project.save(this);

        if (currentDirectory != null) {
            currentDirectory.projectNames.add(project.name);
            currentDirectory.save(this);
        }

        if (launchPlayer) {
            Intent intent = new Intent(this, PlayerActivity.class);
            intent.putExtra("video_uri", uri);
            intent.putExtra("video_name", project.name);
            startActivityForResult(intent, 1004);
        }
    }

    
    public final void handleIncomingIntent(Intent intent) {
        String action = intent.getAction();
        String type = intent.getType();
        List<Uri> uris = new ArrayList<>();

        // Only SEND or SEND_MULTIPLE with a video MIME type is handled. Any other intent, or a
        // missing type, is ignored.
        if (("android.intent.action.SEND".equals(action) ||
                "android.intent.action.SEND_MULTIPLE".equals(action)) &&
                type != null && type.startsWith("video/")) {

            Analytics.logEvent(this, "user_action", "share", "share");
            // SHARE a single or multiple videos
            if ("android.intent.action.SEND".equals(action)) {
                uris.add(intent.getParcelableExtra(Intent.EXTRA_STREAM));
                // A SEND without a stream ends handling with nothing imported, as below.
                if (uris.get(0) == null) {
                    return;
                }
            } else {
                uris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                if (uris == null) {
                    return;
                }
            }
            // Without premium, the total after import may not exceed 3. For example, 2 stored
            // projects plus 2 shared videos give 4, so the dialog opens and nothing is imported.
            if (!ProductPrices.hasPremium()) {
                int current = ((ArrayList) ((CoachViewApplication) getApplicationContext()).projectStore.projects).size();
                if (uris.size() + current > 3) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CoachViewDialog)
                            .setTitle(getString(R.string.dialog_title_too_many_share_videos));
                    builder.P.mMessage = getString(R.string.dialog_message_too_many_share_videos);
                    builder.setPositiveButton(getString(R.string.go_premium_text), new MainDialogClickListener (this,1));
                    builder.setNegativeButton(getString(android.R.string.ok),
                                    new ConstantDialogClickListener(1));
                    builder.show();

                    return;
                }
            }

            View message = findViewById(R.id.browse_files);
            message.setVisibility(View.GONE);

            // Each stream is copied into filesDir/videos under a name built from the current
            // milliseconds. An IOException skips that URI and moves on to the next one.
            for (Uri uri : uris) {
                final ContentResolver resolver = getContentResolver();
                try (InputStream inputStream = resolver.openInputStream(uri)) {
                    File targetDir = new File(getFilesDir(), "videos");
                    targetDir.mkdirs();

                    String tempVideoName = "VID" + System.currentTimeMillis() + ".mp4";
                    File videoFile = new File(targetDir, tempVideoName);

                    try (OutputStream videoWriter = new FileOutputStream(videoFile)) {
                        byte[] buffer = new byte[1024];
                        int read;
                        // The loop stops when read returns 0 or -1. Only the bytes actually read
                        // are written.
                        while ((read = inputStream.read(buffer)) > 0) {
                            videoWriter.write(buffer, 0, read);
                        }
                        videoWriter.flush();
                    }

                    ProjectStore store = ((CoachViewApplication) this.getApplicationContext()).projectStore;
                    final String videoName = createVideoName();
                    // The project keeps the local copy's path instead of the shared URI and is
                    // marked as shared.
                    Project project = new Project(videoName, videoFile.getPath());
                    project.shared = true;
                    store.save(project);

                    project.save(this);

                    if (currentDirectory != null) {
                        currentDirectory.projectNames.add(project.name);
                        currentDirectory.save(this);
                    }

                } catch (IOException e) {
                    continue;
                }
            }
        }
    }
    
    /**
     * Does nothing without storage permission. With it, the camera feature is checked first, and
     * the current directory's name is passed so that CameraActivity knows the target folder.
     */
    public final void recordVideo() {
        if (ProjectStore.hasStoragePermission(this)) {
            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                Analytics.logEvent(this, "user_action", "button_pressed", "record_video_pressed");
                Intent intent = new Intent(this, CameraActivity.class);
                intent.putExtra("current_directory_name", currentDirectory.name);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                startActivity(intent);
            } else {
                Analytics.logEvent(this, "user_action", "record_video_pressed", "no_camera_found");
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CoachViewDialog)
                        .setTitle(getString(R.string.no_camera_found_dialog_title));
                builder.P.mMessage = getString(R.string.no_camera_found_dialog_message);
                // The button has no listener, so it only closes the dialog.
                builder.setPositiveButton(getString(R.string.settings_text), null);
                builder.show();
            }
        }
    }
    
    /**
     * Does nothing without storage permission. The picked video comes back through the callback
     * registered for importVideoLauncher in onCreate.
     */
    public final void importVideo() {
        if (ProjectStore.hasStoragePermission(this)) {
            Analytics.logEvent(this, "user_action", "button_pressed", "import_video_pressed");
            Intent intent = MediaIntents.createPickIntent();
            this.importVideoLauncher.launch(intent);
        }
    }
    
    /**
     * The directory must be non-null. Every call turns off search mode, leaves multi-select and
     * rebuilds the list.
     */
    public final void showDirectory(Folder directory) {
        currentDirectory = directory;
        titleBar.setSearchMode(false);
        TextView titleView = findViewById(R.id.folderNameText);
        ImageButton btn = findViewById(R.id.btn_back);
        
        // The root folder hides the title and back button. Any other folder shows its name and an
        // enabled, tinted back button.
        if (!currentDirectory.name.equals("CoachView")) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(currentDirectory.name);
            btn.setEnabled(true);
            btn.setVisibility(View.VISIBLE);
            btn.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(2131100461)));
        } else {
            titleView.setVisibility(View.GONE);
            titleView.setText("");
            btn.setEnabled(false);
            btn.setVisibility(View.GONE);
        }

        if (multiSelectMode) {
            setMultiSelectMode(false);
        }

        refreshVideoList();
    }

    public final void refreshVideoList() {
        RecyclerView videoList = findViewById(R.id.main_recycler_view);
        // Views and the old adapter are cleared first, so the list never shows stale rows while
        // the new adapter is built.
        videoList.removeAllViews();
        videoList.setAdapter(null);

        TextView browseAgainText = findViewById(R.id.browse_files_again);

        ProjectStore store = ((CoachViewApplication) getApplicationContext()).projectStore;
        // An empty store shows the browse button and hides the browse-again text. Otherwise the
        // button is hidden.
        if (((ArrayList) store.projects).isEmpty()) {
            View browseButton = findViewById(2131362327);
            browseButton.setVisibility(View.VISIBLE);
            browseAgainText.setVisibility(View.INVISIBLE);
        } else {
            View browseButton =  findViewById(2131362327);
            browseButton.setVisibility(View.GONE);
        }

        // The column count comes from integer resources chosen by the current orientation.
        int columns = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ?
                getResources().getInteger(R.integer.main_recycler_grid_columns_landscape) :
                getResources().getInteger(R.integer.main_recycler_grid_columns_portrait);

        GridLayoutManager layoutManager = new GridLayoutManager(columns);
        videoList.setLayoutManager(layoutManager);

        String query = (String) viewModel.title.getValue();
        FolderListAdapter2 adapter = new FolderListAdapter2();
        adapter.selectedProject = null;
        adapter.activity = this;
        adapter.query = query;
        adapter.projectStore = ((CoachViewApplication) getApplicationContext()).projectStore;
        adapter.folderStore = ((CoachViewApplication) getApplicationContext()).folderStore;
        // The adapter is filtered by the current title query, so visibleItems is ready for the
        // result message below.
        adapter.filter(query);

        boolean isSearchQueryEmpty = ((String) viewModel.title.getValue()).isEmpty();
        // An empty query hides the text. Otherwise it shows either the results message or the
        // no-results message, depending on whether any item matched.
        if (isSearchQueryEmpty) {
            browseAgainText.setVisibility(View.INVISIBLE);
        } else {
            browseAgainText.setVisibility(View.VISIBLE);

            if (adapter.visibleItems.size() > 0) {
                browseAgainText.setText(getString(R.string.browse_search_results, (String) viewModel.title.getValue()));
            } else {
                browseAgainText.setText(getString(R.string.browse_no_search_results, (String) viewModel.title.getValue()));
            }
        }

        adapter.mainActivity = this;
        videoList.setAdapter(adapter);
    }
    
    /**
     * Multi-select swaps the settings, tags and add buttons for the add-folder, back-to-folders
     * and record buttons. Both directions clear the selected flag on every project and folder.
     */
    public final void setMultiSelectMode(boolean multiselect) {
        this.multiSelectMode = multiselect;
        FloatingActionButton addFolderFab = findViewById(R.id.btn_add_folder);

        if (multiselect) {
           addFolderFab.setVisibility(View.VISIBLE);
           findViewById(R.id.btn_settings).setVisibility(View.GONE);
           findViewById(R.id.btn_tags).setVisibility(View.GONE);
           findViewById(R.id.btn_back_to_folders).setVisibility(View.VISIBLE);
           findViewById(R.id.btn_add).setVisibility(View.GONE);
           findViewById(R.id.btn_record).setVisibility(View.VISIBLE);
        } else {
            addFolderFab.setVisibility(View.GONE);
            findViewById(R.id.btn_settings).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_tags).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_back_to_folders).setVisibility(View.GONE);
            findViewById(R.id.btn_add).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_record).setVisibility(View.INVISIBLE);
        }

        ProjectStore projectStore = ((CoachViewApplication) getApplicationContext()).projectStore;

        for (Object project : (ArrayList) projectStore.projects) {
            ((Project) project).selected = false;
        }
        for (Object folder : ((CoachViewApplication) getApplicationContext()).folderStore.tags) {
            ((Folder) folder).selected = false;
        }
    }

    /**
     * The index starts at the folder's project count plus 1 and rises until the store has no such
     * name. For example, folder "Drills" holding 2 projects gives "Drills dd-MM-yyyy #3", or "#4"
     * if that name is taken. The date uses the default locale and is re-read on each pass.
     */
    public final String createVideoName() {
        ProjectStore store = ((CoachViewApplication)getApplicationContext()).projectStore;
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        int videoIndex = currentDirectory.getProjects(this).size() + 1;
        String name = currentDirectory.name + " " + dateFormat.format(Long.valueOf(System.currentTimeMillis())) + " #" + videoIndex;
        while (store.containsName(name)) {
            videoIndex += 1;
            name = currentDirectory.name + " " + dateFormat.format(Long.valueOf(System.currentTimeMillis())) + " #" + videoIndex;
        }
        return name;
    }

}
