/*
 * Packs several unrelated roles into one final class whose five Object fields are reinterpreted
 * according to the type set by the constructor. The roles are a main-thread registry of activities
 * and view finders for codeless event matching, a project context-menu handler, an HTTP request's
 * method and headers, a provider-backed client factory, a subtitle timeline, playback-control
 * helpers, a font request description and a stack frame builder. Each method casts the fields to
 * what its own role stores, so it works only on an instance built by the matching constructor. The
 * registry keeps its sets and snapshot map in step through addActivity, removeActivity and
 * updateActivities on the main thread.
 */
package codeless;

import androidx.recyclerview.widget.RecyclerView;
import recycler.UpdateTask;

import analytics.Analytics;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.util.Base64;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.facebook.FacebookException;
import com.sytetor.coachview.CoachViewApplication;
import com.sytetor.coachview.MainActivity;
import com.sytetor.coachview.PlayerActivity;
import com.sytetor.coachview.R;

import http.HttpMethod;

import crash.CrashReporter;

import app.tasks.TaskRunnable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

import view.MenuClickListener;

import ui.ToolbarMenuListener;
import app.coach.ui.DialogActionListener;
import app.coach.ui.DialogDismissHandler;
import app.coach.ui.TutorialType;
import app.coach.ui.ConfirmDialogClickListener;
import app.coach.ui.AnimationEndListener;
import app.coach.ui.PlaybackFragment;

import app.folders.DialogDismissListener;
import app.folders.FolderListAdapter2;

import common.HandlerFactory;
import common.PacketConstants;

import player.PlaybackCallback;
import player.PlaybackState;

import app.dialogs.FolderListFragment;
import app.dialogs.RenameProjectFragment;
import app.dialogs.TagPickerDialog;

import strings.StringUtils;

import report.StackFrame;

import app.project.Project;

import binding.RecordingParameter;
import binding.RecordingSettings;
import binding.ViewText;

import viewtree.ViewRoots;

import provider.ValueProvider;
import inject.Provider;
import timeline.LongIndex;
import executor.TaskExecutor;
import backend.ExecutorConfig;
import network.NetworkConfig;
import cache.CacheConfig;
import logging.LoggingConfig;
import client.ClientComponent;
import headers.HeaderStore;
import body.RequestBody;
import messages.Messages;
import request.RequestBuilder;
import url.HttpUrl;
import androidx.appcompat.app.AlertDialog;
import retry.RetryPolicy;
import subtitle.HtmlParser;
import subtitle.Span;
import subtitle.Style;
import cue.ImageBlock;
import cue.TextBlock;

// Multi-purpose holder: {@code type} selects which role the generic fields play.
public final class CodelessMatcher implements ValueProvider, Observer, ToolbarMenuListener, LongIndex, MenuClickListener {
    /**
     * Created lazily by getInstance with type 0, so it always holds the registry role.
     */
    public static CodelessMatcher instance;
    /**
     * Picks the role: 1 client factory, 2 font request, 3 observer, 6 playback controls, 7
     * subtitle timeline, 8 project menu, 9 playback handlers, 11 HTTP request; any other value
     * passed to the int constructor builds the registry.
     */
    public final int type;
    /**
     * In the registry role this is a main-looper Handler; other roles keep a URL, a provider, a
     * control row, a parser, an activity or a created handler here.
     */
    public Object handler;
    public Object activities;
    public Object listeners;
    public Object pending;
    public Object bindings;

    /**
     * Handles the project context menu for the type 8 role: bindings is the adapter whose
     * selectedProject is acted on, handler must be a MainActivity and activities is the Bundle
     * shared by the dialogs. Returns true for the six handled ids and false for any other, so the
     * item is left to other handlers.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        Bundle bundle = (Bundle) this.activities;
        MainActivity mainActivity = (MainActivity) this.handler;
        FolderListAdapter2 folderListAdapter = (FolderListAdapter2) this.bindings;
        switch (id) {
            case R.id.project_menu_share: {
                String path = folderListAdapter.selectedProject.videoPath;
                Locale locale = Locale.ROOT;
                // The path is lower-cased with Locale.ROOT so the match doesn't depend on the
                // device language.
                boolean inAppFolder = path.toLowerCase(locale).contains("coachview");
                Context context = folderListAdapter.activity;
                Uri uri;
                // Files in the app folder are shared through a content URI from FileProvider.d; if
                // that call throws IllegalArgumentException, the raw path is parsed as a URI
                // instead.
                if (inAppFolder && !folderListAdapter.selectedProject.videoPath.toLowerCase(locale).contains("resource")) {
                    try {
                        uri = FileProvider.d(context, new File(folderListAdapter.selectedProject.videoPath));
                    } catch (IllegalArgumentException e) {
                        uri = Uri.parse(folderListAdapter.selectedProject.videoPath);
                    }
                } else {
                    // Paths containing "resource" are not shared: a toast is shown and the item
                    // still counts as handled.
                    if (folderListAdapter.selectedProject.videoPath.toLowerCase(locale).contains("resource")) {
                        Toast.makeText(context, context.getString(2132017275), Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    uri = Uri.parse(folderListAdapter.selectedProject.videoPath);
                }
                Intent intent = new Intent().setAction("android.intent.action.SEND");
                // Both the androidx and the support key are set so receivers reading either one
                // find the calling package; the calling activity below is stored the same way.
                intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", context.getPackageName());
                intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", context.getPackageName());
                intent.addFlags(524288);
                // Walk the wrapper chain to find the hosting activity, if any.
                Context current = context;
                Activity activity;
                while (true) {
                    // Activity is itself a ContextWrapper, so the wrapper test alone can't end the
                    // walk; a context that isn't a wrapper ends it with no activity, and the
                    // calling-activity extras are then left out.
                    if (!(current instanceof ContextWrapper)) {
                        activity = null;
                        break;
                    }
                    if (current instanceof Activity) {
                        activity = (Activity) current;
                        break;
                    }
                    current = ((ContextWrapper) current).getBaseContext();
                }
                if (activity != null) {
                    ComponentName componentName = activity.getComponentName();
                    intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName);
                    intent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName);
                }
                ArrayList streams;
                if (uri != null) {
                    streams = new ArrayList<>();
                    streams.add(uri);
                } else {
                    streams = null;
                }
                intent.setType("video/mp4");
                // The action follows the stream count: more than one uses SEND_MULTIPLE, exactly
                // one uses SEND with the URI as the stream extra, and none strips any stream
                // extra, clip data and the lowest flag bit. Here the list holds at most the one
                // URI built above.
                if (streams != null && streams.size() > 1) {
                    intent.setAction("android.intent.action.SEND_MULTIPLE");
                    intent.putParcelableArrayListExtra("android.intent.extra.STREAM", streams);
                    ShareIntents.attachClipData(intent, streams);
                } else {
                    intent.setAction("android.intent.action.SEND");
                    if (streams != null && !streams.isEmpty()) {
                        intent.putExtra("android.intent.extra.STREAM", (Parcelable) streams.get(0));
                        ShareIntents.attachClipData(intent, streams);
                    } else {
                        intent.removeExtra("android.intent.extra.STREAM");
                        intent.setClipData(null);
                        intent.setFlags(intent.getFlags() & ~1);
                    }
                }
                // The chooser is started only when some installed app resolves the intent;
                // otherwise a toast is shown, and true is returned either way.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(Intent.createChooser(intent, "Share video..."));
                } else {
                    Toast.makeText(context, "No App found to handle it.", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
            case R.id.project_menu_rename: {
                RenameProjectFragment renameDialog = new RenameProjectFragment();
                // The same Bundle instance is reused across menu picks, so a key put for one
                // dialog, such as "project" here or "projects" for the move dialog, stays in it
                // for later ones.
                bundle.putParcelable("project", folderListAdapter.selectedProject);
                renameDialog.setArguments(bundle);
                renameDialog.show(mainActivity.getSupportFragmentManager(), "");
                // show only queues the fragment transaction; running it now creates the dialog, so
                // mDialog exists when the dismiss listener is set on the next line.
                mainActivity.getSupportFragmentManager().executePendingTransactions();
                renameDialog.mDialog.setOnDismissListener(new DialogDismissHandler(this, renameDialog, 2));
                return true;
            }
            case R.id.project_menu_tags: {
                Analytics.logEvent(folderListAdapter.activity, "ui_action", "button_pressed", "project_tag_button");
                DialogFragment tagDialog = new TagPickerDialog(folderListAdapter.selectedProject);
                tagDialog.show(mainActivity.getSupportFragmentManager(), "tags_dialog_fragment_tag");
                mainActivity.getSupportFragmentManager().executePendingTransactions();
                tagDialog.mDialog.setOnDismissListener(new DialogDismissListener(this, 1));
                return true;
            }
            case R.id.project_menu_move: {
                FolderListFragment folderDialog = new FolderListFragment();
                // The move dialog receives a one-element list holding the selected project's name.
                bundle.putStringArrayList("projects", new ArrayList<String>(Arrays.asList(new String[]{folderListAdapter.selectedProject.name})));
                folderDialog.setArguments(bundle);
                folderDialog.show(mainActivity.getSupportFragmentManager(), "move_to_tag");
                mainActivity.getSupportFragmentManager().executePendingTransactions();
                folderDialog.mDialog.setOnDismissListener(new DialogDismissListener(this, 0));
                return true;
            }
            case R.id.project_menu_pin: {
                Project selectedProject = folderListAdapter.selectedProject;
                // Toggles the flag, saves the project and reloads the list so the change shows at
                // once.
                selectedProject.pinned = !selectedProject.pinned;
                selectedProject.save(folderListAdapter.activity);
                folderListAdapter.activity.refreshVideoList();
                return true;
            }
            case R.id.project_menu_delete: {
                Analytics.logEvent(folderListAdapter.activity, "user_action", "delete_project_button_pressed", folderListAdapter.selectedProject.name);
                ((CoachViewApplication) folderListAdapter.activity.getApplicationContext()).tutorialManager.markTutorialShown(folderListAdapter.activity.getSupportFragmentManager(), TutorialType.VideoDefault);
                // The confirmation dialog names the project; the positive button hands this
                // matcher and the row's view holder to ConfirmDialogClickListener, while the
                // negative button's listener gets action code 3.
                AlertDialog.Builder builder = new AlertDialog.Builder(folderListAdapter.activity, 2132082989);
                String string = folderListAdapter.activity.getString(2132017280, folderListAdapter.selectedProject.name);
                builder.P.mMessage = string;
                builder.setPositiveButton(folderListAdapter.activity.getString(2132017731),
                        new ConfirmDialogClickListener(this, 2, (RecyclerView.ViewHolder) this.listeners));
                builder.setNegativeButton(folderListAdapter.activity.getString(android.R.string.no),
                        new DialogActionListener(3, this));
                builder.show();
                return true;
            }
            default:
                break;
        }
        return false;
    }

    /**
     * Type 11 starts a request with method "GET" and a HeaderStore for headers. Every other type
     * builds the registry: a main-looper Handler, a weak set of activities that doesn't keep them
     * alive, a set of view finders, the pending set and a map of per-activity snapshots.
     */
    public CodelessMatcher(int type) {
        this.type = type;
        switch (type) {
            case 11:
                this.activities = "GET";
                this.listeners = new HeaderStore(2);
                return;
            default:
                this.handler = new Handler(Looper.getMainLooper());
                this.activities = Collections.newSetFromMap(new WeakHashMap());
                this.listeners = new HashSet();
                this.pending = new HashSet();
                this.bindings = new HashMap();
                return;
        }
    }

    /**
     * Records only the type; every field stays null.
     */
    public CodelessMatcher(int type, boolean flag) {
        this.type = type;
    }

    /**
     * Synchronized so concurrent callers share one instance. Returns null when CrashReporter has
     * disabled this class, or when construction throws, after reporting the throwable.
     */
    public synchronized static CodelessMatcher getInstance() {
        if (CrashReporter.isDisabled(CodelessMatcher.class)) {
            return null;
        }
        try {
            if (instance == null) {
                instance = new CodelessMatcher(0);
            }
            return instance;
        } catch (Throwable th) {
            CrashReporter.report(th, CodelessMatcher.class);
            return null;
        }
    }

    /**
     * Sets type 11 without the GET method or HeaderStore that the int constructor adds, so those
     * fields stay null.
     */
    public CodelessMatcher(boolean flag) {
        this.type = 11;
    }

    /**
     * Type 1 keeps the five sources that get resolves into a ClientComponent.
     */
    public CodelessMatcher(Provider provider, Provider provider2, TaskExecutor taskExecutor, Provider provider3, Provider provider4) {
        this.type = 1;
        this.handler = provider;
        this.activities = provider2;
        this.listeners = taskExecutor;
        this.pending = provider3;
        this.bindings = provider4;
    }

    /**
     * In this role handler holds the request URL; a RequestBuilder is made from this matcher only
     * once a URL is present.
     */
    public RequestBuilder createRequest() {
        if ((HttpUrl) this.handler != null) {
            return new RequestBuilder(this);
        }
        throw new IllegalStateException("url == null");
    }

    /**
     * Observer role (type 3): each change is wrapped with this matcher and the value in a
     * TaskRunnable with code 18 and submitted to the TaskExecutor kept in activities.
     */
    @Override
    public void onChanged(Object obj) {
        ((TaskExecutor) this.activities).submit(new TaskRunnable(this, obj, 18, false));
    }

    /**
     * Must run on the main thread; from another thread a FacebookException is thrown and caught
     * below, so the caller sees only the crash report. The pending set is cloned into bindings
     * under the activity's hashCode before it is cleared, so addActivity can restore it when the
     * same activity returns; the finder set is emptied.
     */
    public void removeActivity(Activity activity) {
        if (CrashReporter.isDisabled(this)) {
            return;
        }
        try {
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                ((Set) this.activities).remove(activity);
                ((HashSet) this.listeners).clear();
                ((HashMap) this.bindings).put(Integer.valueOf(activity.hashCode()), (HashSet) ((HashSet) this.pending).clone());
                ((HashSet) this.pending).clear();
                return;
            }
            throw new FacebookException("Can't remove activity from CodelessMatcher on non-UI thread");
        } catch (Throwable th) {
            CrashReporter.report(th, this);
        }
    }

    /**
     * Adds the activity, then swaps in the pending set saved under its hashCode, if any, so
     * matches recorded before removeActivity carry over; an activity seen for the first time
     * starts with an empty set. Finders are then rebuilt through updateActivities.
     */
    public void addActivity(Activity activity) {
        if (CrashReporter.isDisabled(this)) {
            return;
        }
        try {
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                ((Set) this.activities).add(activity);
                ((HashSet) this.pending).clear();
                HashMap bindingMap = (HashMap) this.bindings;
                try {
                    if (bindingMap.containsKey(Integer.valueOf(activity.hashCode()))) {
                        this.pending = (HashSet) bindingMap.get(Integer.valueOf(activity.hashCode()));
                    }
                    if (CrashReporter.isDisabled(this)) {
                        return;
                    }
                    try {
                        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                            updateActivities();
                            return;
                        } else {
                            ((Handler) this.handler).post(new UpdateTask(4, this));
                            return;
                        }
                    } catch (Throwable th) {
                        CrashReporter.report(th, this);
                        return;
                    }
                } catch (Throwable th2) {
                    CrashReporter.report(th2, this);
                }
            } else {
                throw new FacebookException("Can't add activity to CodelessMatcher on non-UI thread");
            }
        } catch (Throwable th3) {
            CrashReporter.report(th3, this);
        }
    }

    /**
     * Stack frame builder: pc, symbol, offset and importance are required, while the file name in
     * listeners may be null. Each missing one adds its name to the message; for example, with pc
     * and importance unset it throws "Missing required properties: pc importance".
     */
    public StackFrame build() {
        String str = this.handler == null ? " pc" : "";
        if (this.activities == null) {
            str = str.concat(" symbol");
        }
        if (this.pending == null) {
            str = StringUtils.append(str, " offset");
        }
        if (this.bindings == null) {
            str = StringUtils.append(str, " importance");
        }
        if (str.isEmpty()) {
            return new StackFrame((Long) this.handler, (String) this.activities, (String) this.listeners, (Long) this.pending, (Integer) this.bindings);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    /**
     * Type 3: the executor used by onChanged, the observed object, a retry policy and the
     * LiveData; handler stays null.
     */
    public CodelessMatcher(TaskExecutor taskExecutor, Object obj, RetryPolicy retryPolicy, LiveData liveData) {
        this.type = 3;
        this.activities = taskExecutor;
        this.listeners = obj;
        this.pending = retryPolicy;
        this.bindings = liveData;
        this.handler = null;
    }

    /**
     * size, findIndex and valueAt read the ascending event times built by the type 7 constructor.
     */
    @Override
    public int size() {
        return ((long[]) this.activities).length;
    }

    /**
     * Type 7: collectKeys fills a TreeSet, which sorts the boxed times and drops duplicates, so
     * the copied array is strictly ascending; keys 2500, 0, 1000, 1000 give [0, 1000, 2500]. The
     * caller's map is wrapped read-only, while styles and images are stored as passed.
     */
    public CodelessMatcher(HtmlParser htmlParser, HashMap map, HashMap styles, HashMap images) {
        this.type = 7;
        this.handler = htmlParser;
        this.bindings = styles;
        this.pending = images;
        this.listeners = Collections.unmodifiableMap(map);
        TreeSet treeSet = new TreeSet();
        htmlParser.collectKeys(treeSet, false);
        long[] times = new long[treeSet.size()];
        Iterator it = treeSet.iterator();
        int index = 0;
        while (it.hasNext()) {
            times[index] = ((Long) it.next()).longValue();
            index++;
        }
        this.activities = times;
    }

    /**
     * Type 2: the getClass calls throw NullPointerException for a null authority, package or
     * certificate list, but query may be null. bindings joins the three strings with "-", so "a",
     * "b", "c" give "a-b-c".
     */
    public CodelessMatcher(String providerAuthority, String providerPackage, String query, List certificates) {
        this.type = 2;
        providerAuthority.getClass();
        this.handler = providerAuthority;
        providerPackage.getClass();
        this.activities = providerPackage;
        this.listeners = query;
        certificates.getClass();
        this.pending = certificates;
        this.bindings = providerAuthority + "-" + providerPackage + "-" + query;
    }

    /**
     * Builds event parameters from recorded settings. A parameter with a non-empty fixed value
     * uses it; otherwise its path is searched from view2 when its type is "relative" and from view
     * otherwise, and the first matched view with non-empty text supplies the value. An empty path
     * or no match leaves the key out. Returns an empty Bundle for null settings, and null when the
     * class is disabled or anything throws.
     */
    public static Bundle buildParameters(RecordingSettings recordingSettings, View view, View view2) {
        if (CrashReporter.isDisabled(CodelessMatcher.class)) {
            return null;
        }
        try {
            Bundle bundle = new Bundle();
            if (recordingSettings == null) {
                return bundle;
            }
            List<RecordingParameter> list = Collections.unmodifiableList(recordingSettings.parameters);
            if (list != null) {
                for (RecordingParameter recordingParameter : list) {
                    String value = recordingParameter.value;
                    String name = recordingParameter.name;
                    if (value == null || value.length() <= 0) {
                        ArrayList path = recordingParameter.path;
                        if (path.size() > 0) {
                            Iterator it = (recordingParameter.type.equals("relative") ? ViewFinder.find(view2, path, 0, -1, view2.getClass().getSimpleName()) : ViewFinder.find(view, path, 0, -1, view.getClass().getSimpleName())).iterator();
                            while (true) {
                                if (it.hasNext()) {
                                    ViewMatch viewMatch = (ViewMatch) it.next();
                                    if (viewMatch.getView() != null) {
                                        String text = ViewText.text(viewMatch.getView());
                                        if (text.length() > 0) {
                                            bundle.putString(name, text);
                                            break;
                                        }
                                    }
                                } else {
                                    break;
                                }
                            }
                        }
                    } else {
                        bundle.putString(name, recordingParameter.value);
                    }
                }
            }
            return bundle;
        } catch (Throwable th) {
            CrashReporter.report(th, CodelessMatcher.class);
            return null;
        }
    }

    /**
     * Creates one ViewFinder per activity from its root view, sharing the main handler and the
     * pending set with each. Entries of the weak set disappear once an activity is garbage
     * collected, and any null entry is skipped.
     */
    public void updateActivities() {
        if (CrashReporter.isDisabled(this)) {
            return;
        }
        try {
            for (Activity activity : (Set<Activity>) this.activities) {
                if (activity != null) {
                    ((HashSet) this.listeners).add(new ViewFinder(ViewRoots.root(activity), (Handler) this.handler, (HashSet) this.pending, activity.getClass().getSimpleName()));
                }
            }
        } catch (Throwable th) {
            CrashReporter.report(th, this);
        }
    }

    /**
     * The position comes from PacketConstants.search over the ascending times; a position at or
     * past the end becomes -1, so with times [0, 1000, 2500] a result of 3 is reported as -1.
     */
    @Override
    public int findIndex(long time) {
        long[] times = (long[]) this.activities;
        int search = PacketConstants.search(times, time, false);
        if (search >= times.length) {
            search = -1;
        }
        return search;
    }

    @Override
    public long valueAt(int index) {
        return ((long[]) this.activities)[index];
    }

    /**
     * Type 6: the fragment, two control rows (handler, activities) and two text views.
     */
    public CodelessMatcher(PlaybackFragment fragment, LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView, TextView textView2) {
        this.type = 6;
        this.bindings = fragment;
        this.handler = linearLayout;
        this.activities = linearLayout2;
        this.listeners = textView;
        this.pending = textView2;
    }

    /**
     * Type 8: bindings is the adapter, listeners the row holder, pending its item view, handler
     * the adapter's activity and activities a fresh Bundle for the menu's dialogs.
     */
    public CodelessMatcher(FolderListAdapter2 adapter, RecyclerView.ViewHolder holder, View itemView) {
        this.type = 8;
        this.bindings = adapter;
        this.listeners = holder;
        this.pending = itemView;
        this.handler = adapter.activity;
        this.activities = new Bundle();
    }

    /**
     * Resolves all five sources anew on each call and passes them to a new ClientComponent; the
     * TaskExecutor in listeners serves as the source of the network config.
     */
    @Override
    public Object get() {
        Executor executor = (Executor) ((Provider) this.handler).get();
        ExecutorConfig executorConfig = (ExecutorConfig) ((Provider) this.activities).get();
        NetworkConfig networkConfig = (NetworkConfig) ((TaskExecutor) this.listeners).get();
        CacheConfig cacheConfig = (CacheConfig) ((Provider) this.pending).get();
        return new ClientComponent(
                executor,
                executorConfig,
                networkConfig,
                cacheConfig,
                (LoggingConfig) ((Provider) this.bindings).get()
        );
    }

    /**
     * Type 9: two handlers from the factory, one per looper, with the same target kept in both
     * pending and bindings.
     */
    public CodelessMatcher(Object target, Looper looper, Looper looper2, HandlerFactory handlerFactory, PlaybackCallback callback) {
        this.type = 9;
        this.handler = handlerFactory.create(looper, null);
        this.activities = handlerFactory.create(looper2, null);
        this.pending = target;
        this.bindings = target;
        this.listeners = callback;
    }

    /**
     * Checks in order: a null or empty method fails first, then a body given to a method that
     * doesn't permit one, then a missing body for a method that requires one, e.g. "method X must
     * not have a request body." Only a passing pair replaces the stored method and body.
     */
    public void setMethod(String str, RequestBody requestBody) {
        if (str != null && str.length() != 0) {
            if (requestBody != null && !HttpMethod.permitsBody(str)) {
                throw new IllegalArgumentException(Messages.format("method ", str, " must not have a request body."));
            } else if (requestBody != null || !HttpMethod.requiresBody(str)) {
                this.activities = str;
                this.pending = requestBody;
                return;
            } else {
                throw new IllegalArgumentException(Messages.format("method ", str, " must have a request body."));
            }
        }
        throw new IllegalArgumentException("method == null || method.length() == 0");
    }

    /**
     * Headers go to the HeaderStore that the int constructor puts in listeners for type 11.
     */
    public void setParameter(String str, String str2) {
        HeaderStore store = (HeaderStore) this.listeners;
        store.setHeader(str, str2);
    }

    public void removeParameter(String str) {
        HeaderStore store = (HeaderStore) this.listeners;
        store.removeHeader(str);
    }

    /**
     * Playback role (type 6): does nothing until the player, the view model and the context all
     * exist.
     */
    public void togglePlayback() {
        PlaybackFragment playbackFragment = (PlaybackFragment) this.bindings;
        if (playbackFragment.player == null || playbackFragment.viewModel == null || playbackFragment.getContext() == null) {
            return;
        }
        // While the videos are linked, only the desired playing state (the opposite of the current
        // one) is recorded for both, and the zoom state is left as it is.
        if (playbackFragment.viewModel.isPlaying()) {
            playbackFragment.viewModel.muted.setValue(Boolean.valueOf(!playbackFragment.player.isPlaying()));
            return;
        }
        // While drawing, playback is left as it is; only the zoom reset below runs.
        if (!playbackFragment.viewModel.isInteractive()) {
            // A player that is playing, or in state 4, is paused. Otherwise the
            // scrubber is reset, the player is readied and started, and the controls fade out.
            if (playbackFragment.player.isPlaying() || playbackFragment.player.getPlaybackState() == 4) {
                playbackFragment.pausePlayback();
            } else {
                // Resets the scrubber and readies the player before play(1, true); the cast below
                // needs the fragment's context to be a PlayerActivity.
                playbackFragment.scrubberFragment.scrubber.reset();
                PlaybackState player = playbackFragment.player;
                player.ensureReady();
                player.play(1, true);
                playbackFragment.frameStepMode = false;
                ((PlayerActivity) playbackFragment.getContext()).fadeOutControls();
            }
        }
        // Reached by every path except the early returns.
        playbackFragment.resetZoomState();
    }

    // Fades out both control rows (when shown) and resets the page index.
    public void animateHide() {
        // Without a player only the step count is reset, and controlsShown is left as it was.
        PlaybackFragment fragment = (PlaybackFragment) this.bindings;
        if (fragment.player == null) {
            fragment.viewModel.seekSteps.setValue(0);
            return;
        }
        View controls = (LinearLayout) this.handler;
        if (controls.getVisibility() == View.VISIBLE) {
            // One Animation instance drives both rows, so they fade together; its end listener
            // receives this matcher with code 0.
            Animation animation = AnimationUtils.loadAnimation(fragment.getActivity(), 2130771999);
            animation.setAnimationListener(new AnimationEndListener(0, this));
            controls.startAnimation(animation);
            ((LinearLayout) this.activities).startAnimation(animation);
        }
        fragment.viewModel.seekSteps.setValue(0);
        fragment.controlsShown = true;
    }

    /**
     * seekSteps is a signed step count, one sign per direction: repeating a direction grows its
     * magnitude and switching direction restarts at one step. With nextPage true, 3 gives -1 and
     * -2 gives -3; with nextPage false, 2 gives 3 and -1 gives 1; 0 gives -1 or 1.
     */
    public void moveToPage(boolean nextPage) {
        int n2;
        PlaybackFragment fragment = (PlaybackFragment) this.bindings;
        int pageIndex = (Integer) fragment.viewModel.seekSteps.getValue();
        if (nextPage) {
            if (pageIndex > 0) {
                n2 = -1;
            } else {
                n2 = pageIndex - 1;
            }
        } else if (pageIndex > 0) {
            n2 = pageIndex + 1;
        } else {
            n2 = 1;
        }
        // controlsShown is cleared and the label shown before the new count is stored.
        fragment.controlsShown = false;
        PlaybackFragment.showSeekLabel(fragment, n2);
        fragment.viewModel.seekSteps.setValue(n2);
    }

    /**
     * Only the font request role (type 2) gets a custom form, listing each certificate set in
     * brackets with every certificate Base64-encoded; other types use Object.toString.
     */
    @Override
    public String toString() {
        switch (this.type) {
            case 2: {
                StringBuilder builder = new StringBuilder();
                builder.append("FontRequest {mProviderAuthority: " + ((String) this.handler) + ", mProviderPackage: " + ((String) this.activities) + ", mQuery: " + ((String) this.listeners) + ", mCertificates:");
                for (int i = 0; i < ((List) this.pending).size(); i++) {
                    builder.append(" [");
                    List list = (List) ((List) this.pending).get(i);
                    for (int j = 0; j < list.size(); j++) {
                        builder.append(" \"");
                        builder.append(Base64.encodeToString((byte[]) list.get(j), 0));
                        builder.append("\"");
                    }
                    builder.append(" ]");
                }
                builder.append("}");
                builder.append("mCertificatesArray: 0");
                return builder.toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Subtitle role (type 7): gathers the image pairs, the text spans keyed in a TreeMap and the
     * image regions active at timestamp. Images come first in the result, then text blocks in key
     * order. A pair whose id has no stored data is skipped, but a region without a style makes
     * getClass throw NullPointerException.
     */
    @Override
    public List buildSpans(long timestamp) {
        HtmlParser parser = (HtmlParser) this.handler;
        ArrayList pairs = new ArrayList();
        parser.collectPairs(timestamp, parser.regionId, pairs);
        TreeMap spans = new TreeMap();
        parser.collectSpans(timestamp, false, parser.regionId, spans);
        HashMap map = (HashMap) this.bindings;
        parser.collectImages(timestamp, (Map) this.listeners, map, parser.regionId, spans);
        ArrayList codeList = new ArrayList();
        Iterator it = pairs.iterator();
        while (it.hasNext()) {
            Pair next = (Pair) it.next();
            String str = (String) ((HashMap) this.pending).get(next.second);
            if (str != null) {
                // The stored string is Base64 image data, decoded to bytes and then to a Bitmap.
                byte[] bytes = Base64.decode(str, 0);
                Bitmap bm = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                Style style = (Style) map.get(next.first);
                style.getClass();
                codeList.add(new ImageBlock(null, null, null, bm, style.size, 0, style.width, style.color, 0, Integer.MIN_VALUE, -3.4028235E38f, style.italic, style.margin, false, -16777216, style.opacity, 0.0f));
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) spans.entrySet()) {
            Style style2 = (Style) map.get(entry.getKey());
            style2.getClass();
            TextBlock textBlock = (TextBlock) entry.getValue();
            SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) textBlock.text;
            // Ranges marked with Span are cut out before whitespace is normalized.
            for (Span span : spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), Span.class)) {
                spannableStringBuilder.replace(spannableStringBuilder.getSpanStart(span), spannableStringBuilder.getSpanEnd(span), "");
            }
            // Collapse runs of spaces, then trim spaces at the ends and around line breaks.
            for (int i = 0; i < spannableStringBuilder.length(); i++) {
                if (spannableStringBuilder.charAt(i) == ' ') {
                    int start = i + 1;
                    int end = start;
                    while (end < spannableStringBuilder.length() && spannableStringBuilder.charAt(end) == ' ') {
                        end++;
                    }
                    // count is the number of spaces after the first one; deleting that many at i
                    // keeps a single space, so a run of three becomes one.
                    int count = end - start;
                    if (count > 0) {
                        spannableStringBuilder.delete(i, i + count);
                    }
                }
            }
            if (spannableStringBuilder.length() > 0 && spannableStringBuilder.charAt(0) == ' ') {
                spannableStringBuilder.delete(0, 1);
            }
            for (int i = 0; i < spannableStringBuilder.length() - 1; i++) {
                if (spannableStringBuilder.charAt(i) == '\n') {
                    int nextIndex = i + 1;
                    if (spannableStringBuilder.charAt(nextIndex) == ' ') {
                        spannableStringBuilder.delete(nextIndex, i + 2);
                    }
                }
            }
            if (spannableStringBuilder.length() > 0 && spannableStringBuilder.charAt(spannableStringBuilder.length() - 1) == ' ') {
                spannableStringBuilder.delete(spannableStringBuilder.length() - 1, spannableStringBuilder.length());
            }
            for (int i = 0; i < spannableStringBuilder.length() - 1; i++) {
                if (spannableStringBuilder.charAt(i) == ' ') {
                    int nextIndex = i + 1;
                    if (spannableStringBuilder.charAt(nextIndex) == '\n') {
                        spannableStringBuilder.delete(i, nextIndex);
                    }
                }
            }
            // Together the passes turn "  a   b \n c \n" into "a b\nc": runs shrink to one space,
            // the leading space goes, spaces after and before each line break go, then the final
            // line break goes.
            if (spannableStringBuilder.length() > 0 && spannableStringBuilder.charAt(spannableStringBuilder.length() - 1) == '\n') {
                spannableStringBuilder.delete(spannableStringBuilder.length() - 1, spannableStringBuilder.length());
            }
            // The region's style fields are copied onto the block before it is built.
            textBlock.size = style2.size;
            textBlock.bold = style2.bold;
            textBlock.width = style2.width;
            textBlock.color = style2.color;
            textBlock.italic = style2.italic;
            textBlock.align = style2.align;
            textBlock.indent = style2.indent;
            textBlock.opacity = style2.opacity;
            codeList.add(textBlock.build());
        }
        return codeList;
    }
}
