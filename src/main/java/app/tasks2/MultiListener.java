/*
 * Bundles many unrelated callbacks into one class. Methods with several behaviours branch on kind,
 * and every method casts task to the type it needs. The behaviours include a name/value string
 * table, a fixed single-segment index, a stream-to-file copier backed by a pooled buffer, a
 * settings fetch that caches and publishes JSON, pose drawing, menu handling and digest updates.
 * Each instance fits only the methods that expect the object it was built with.
 */
package app.tasks2;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AlertController;

import analytics.Analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import base.Pool;

import billing.ProductPrices;

import cache.CachedSettingsIo;

import callbacks.Callback;

import app.option.DigestUpdater;
import app.option.FileEncoder;
import app.option.Options;

import com.sytetor.coachview.CoachViewApplication;
import com.sytetor.coachview.PlayerActivity;
import com.sytetor.coachview.PoseView;
import com.sytetor.coachview.R;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.SyncPurchasesCallback;

import config.MediaConfig;

import constants.Constants;

import controller.SettingsController;

import crash.Closer;
import crash.ReportTask;
import crash.ReportingController;
import crash.TaskAwaiter;

import app.dispatch.MultiTypeDispatcher;

import engine.PairHolder;

import events.SessionEvent;

import fetch.SettingsFetcher;

import http.HttpRequest;

import index.SegmentIndex;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.UUID;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import layout.Dimensions;

import loaders.LoaderCache;
import loaders.LoaderRequest;
import app.loader2.ModelLoader;
import loaders.ModelLoaderAdapter;
import loaders.ModelLoaderFactory;

import menu.MenuItemClickListener;

import app.project.HistoryEntry;
import app.project.Project;

import org.json.JSONObject;

import pair.ValuePair;

import app.dialogs.ProjectPickerFragment;
import app.dialogs.SettingsFragment;

import app.coach.ui.AnnotationView;
import app.coach.ui.DialogClickListener;
import app.coach.ui.DismissListener;
import app.coach.ui.PlaybackFragment;
import app.coach.ui.PlayerControlsFragment;

import pool.ArrayPool;

import pose.Landmark;
import pose.PoseResult;

import providers.Provider;

import runners.CallbackTask;

import segment.SegmentUri;

import settings.AppSettings;
import settings.SettingsRequest;

import storage.Settings;

import store.PurchaseHandler;

import strings.StringList;

import taskutils.TaskUtils;

/**
 * Shared implementation of many small callbacks; {@code kind} selects the behaviour
 * and {@code task} holds the object the callback works on.
 */
public final class MultiListener implements SuccessListener, MenuItemClickListener, Observer, Callback, SyncPurchasesCallback, Provider, ModelLoaderFactory, FileEncoder, SegmentIndex, DigestUpdater, SuccessContinuation {
    /**
     * Chooses the branch in toString, onSuccess, onMenuItemClick and the int-only constructor; the
     * other methods ignore it.
     */
    public final int kind;
    /**
     * Holds the object that methods cast and act on. Each method expects a different type, so a
     * call that does not match the construction fails its cast.
     */
    public final Object task;

    public MultiListener(int kind, Object task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public long getNextSegmentAvailableTimeUs(long periodDurationUs, long nowUnixTimeUs) {
        // Returns Long.MIN_VALUE + 1 whatever arguments are passed.
        return -9223372036854775807L;
    }

    @Override
    public SegmentUri getSegmentUrl(long segmentNum) {
        // Every segment number maps to the one SegmentUri held in task.
        return (SegmentUri) this.task;
    }

    @Override
    public Object create() {
        ValuePair pair;
        // Expects task to be a ValuePair whose first is Dimensions and whose second is a Pool.
        // Each call builds a new PairHolder around those same two objects.
        return new PairHolder((Dimensions) (pair = (ValuePair) this.task).first, (Pool) pair.second);
    }

    @Override
    public boolean encode(Object obj, File file, Options options) {
        InputStream inputStream = (InputStream) obj;
        ArrayPool arrayPool = (ArrayPool) this.task;
        // Borrows a 64 KiB buffer from the pool in task; the finally block hands it back on
        // success and on failure alike.
        byte[] buffer = (byte[]) arrayPool.get(65536, byte[].class);
        boolean encoded = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                // Copies in chunks until read reports end of stream with -1. For example, a
                // 150000-byte stream is written as 65536, 65536 and 18928 bytes.
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            // Closing inside the try makes a failed flush or close count as a failed encode. The
            // finally block then closes a second time and ignores any error from that.
            outputStream.close();
            encoded = true;
        } catch (IOException e) {
            // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is on for
            // this tag; the method then returns false.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            arrayPool.put(buffer);
        }
        return encoded;
    }

    /**
     * Together with getStartOffset, getEndOffset, getFirstSegmentNum, getFirstAvailableSegmentNum
     * and getSegmentCount, this describes a single segment numbered 0. That segment runs from
     * offset 0 to the period duration, whatever time is passed in.
     */
    @Override
    public long getSegmentNum(long timeUs, long periodDurationUs) {
        return 0L;
    }

    @Override
    public long getStartOffset(long segmentNum) {
        return 0L;
    }

    public Settings getSettings() {
        return (Settings) this.task;
    }

    @Override
    public void onChanged(Object obj) {
        // obj must be a non-null Boolean, because unboxing null throws.
        boolean booleanValue = (Boolean) obj;
        PlaybackFragment playbackFragment = (PlaybackFragment) this.task;
        View view = ((PlayerActivity) playbackFragment.poseView.context).findViewById(R.id.bottom_bar);
        if (view != null) {
            // True shows the bottom bar (VISIBLE, 0) and false removes it from layout (GONE, 8);
            // if the view is not found, nothing changes.
            if (booleanValue) {
                view.setVisibility(0);
            } else {
                view.setVisibility(8);
            }
        }
        // The no-argument Handler binds to the calling thread's looper, so this must run on a
        // thread that has one. The follow-up runs 32 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new CallbackTask(playbackFragment, 27, handler), 32L);
    }

    public boolean supports(String str) {
        return false;
    }

    public int size() {
        // Here task is a flat String[] of name, value, name, value and so on. Integer division
        // leaves a trailing odd entry uncounted; for example, 5 entries give 2 pairs.
        return ((String[]) this.task).length / 2;
    }

    public String value(int i) {
        // The value of pair i sits at index 2i+1 and its name at 2i; there is no range check
        // beyond the array's own.
        return ((String[]) this.task)[(i * 2) + 1];
    }

    /** Looks up a value by name, case-insensitively, starting from the last pair. */
    public String get(String name) {
        String[] strArr = (String[]) this.task;
        // Walking back from the last pair makes a later duplicate win: for {"A","1","a","2"},
        // get("A") returns "2". An empty array starts at -2 and returns null.
        for (int i = strArr.length - 2; i >= 0; i -= 2) {
            if (name.equalsIgnoreCase(strArr[i])) {
                return strArr[i + 1];
            }
        }
        return null;
    }

    @Override
    public long getEndOffset(long segmentNum, long periodDurationUs) {
        return periodDurationUs;
    }

    @Override
    public long getFirstAvailableSegmentNum(long periodDurationUs, long nowUnixTimeUs) {
        return 0L;
    }

    @Override
    public long getUnit(long periodDurationUs, long nowUnixTimeUs) {
        return 1L;
    }

    public UUID getUuid() {
        return Constants.DEFAULT_UUID;
    }

    public int getState() {
        return 1;
    }

    public String name(int i) {
        return ((String[]) this.task)[i * 2];
    }

    @Override
    public boolean isExplicit() {
        return true;
    }

    @Override
    public long getSegmentCount(long periodDurationUs) {
        return 1L;
    }

    public StringList newBuilder() {
        // Copies every entry, in order, into a new list, so editing the builder leaves this array
        // untouched.
        StringList stringList = new StringList(2);
        Collections.addAll(stringList.items, (String[]) this.task);
        return stringList;
    }

    public MediaConfig getConfig() {
        return null;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            // Kind 13 prints one "name: value" line per pair; for example,
            // {"Host","x","Accept","y"} gives "Host: x\nAccept: y\n".
            case 13:
                StringBuilder sb = new StringBuilder();
                int count = size();
                for (int i = 0; i < count; i++) {
                    sb.append(name(i));
                    sb.append(": ");
                    sb.append(value(i));
                    sb.append("\n");
                }
                return sb.toString();
            default:
                // Other kinds fall back to Object.toString.
                return super.toString();
        }
    }

    @Override
    public Task fetchSettings(Object obj) {
        try {
            // The argument is unused; the cast only requires it to be null.
            Void unused = (Void) obj;
            SettingsController settingsController = (SettingsController) this.task;
            SettingsRequest settingsRequest = (SettingsRequest) settingsController.request;
            SettingsFetcher settingsFetcher = (SettingsFetcher) settingsController.fetcher;
            String url = settingsFetcher.url;
            FileWriter fileWriter = null;
            JSONObject jSONObject;
            try {
                // The query parameters come from the request, and the same map is logged below at
                // verbose level.
                HashMap params = SettingsFetcher.buildParams(settingsRequest);
                HttpRequest request = new HttpRequest();
                request.url = url;
                request.params = params;
                request.headers = new HashMap<>();
                HashMap headers = (HashMap) request.headers;
                headers.put("User-Agent", "Crashlytics Android SDK/18.6.4");
                headers.put("X-CRASHLYTICS-DEVELOPER-TOKEN", "470fa2b4ae81cd56ecbcda9735803434cec591fa");
                SettingsFetcher.applyHeaders(request, settingsRequest);
                String requestMessage = "Requesting settings from " + url;
                // Level 3 is DEBUG and level 2 below is VERBOSE, so the URL and the parameters
                // each log only when that level is enabled.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", requestMessage, null);
                }
                String paramsMessage = "Settings query params were: " + params;
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", paramsMessage, null);
                }
                // An IOException while building or sending the request leaves jSONObject null.
                // That skips caching and publishing, but the method still returns normally.
                jSONObject = settingsFetcher.fetch(request.build());
            } catch (IOException e) {
                Log.e("FirebaseCrashlytics", "Settings request failed.", e);
                jSONObject = null;
            }
            if (jSONObject != null) {
                AppSettings appSettings = ((MultiTypeDispatcher) settingsController.dispatcher).parseSettings(jSONObject);
                long expiresAt = appSettings.expiresAt;
                CachedSettingsIo cache = (CachedSettingsIo) settingsController.cache;
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null);
                }
                try {
                    // Stores the computed expiry in the JSON before writing it, so the cached copy
                    // carries it. A failure here or while writing is only logged and does not stop
                    // the in-memory update below.
                    jSONObject.put("expires_at", expiresAt);
                    fileWriter = new FileWriter((File) cache.file);
                    fileWriter.write(jSONObject.toString());
                    fileWriter.flush();
                } catch (Exception e) {
                    Log.e("FirebaseCrashlytics", "Failed to cache settings", e);
                } finally {
                    // Runs on every path; when opening the file failed, fileWriter is still null
                    // at this point.
                    Closer.closeOrLog(fileWriter, "Failed to close settings writer.");
                }
                SettingsController.log("Loaded settings: ", jSONObject);
                // Saves the request's instance id with apply, which writes in the background.
                // Next, the new settings go into settingsRef before the pending settings task is
                // completed with them. Code that reacts to that task can then already read the
                // settings from the reference.
                String instanceId = settingsRequest.instanceId;
                SharedPreferences.Editor editor = ((Context) settingsController.appContext)
                        .getSharedPreferences("com.google.firebase.crashlytics", 0).edit();
                editor.putString("existing_instance_identifier", instanceId);
                editor.apply();
                ((AtomicReference) settingsController.settingsRef).set(appSettings);
                ((TaskCompletionSource) ((AtomicReference) settingsController.settingsTask).get()).trySetResult(appSettings);
            }
            // The same value is returned whether the fetch succeeded, returned nothing or hit an
            // IOException.
            return TaskUtils.forResult(null);
        } catch (Throwable throwable) {
            // Any other throwable, checked or not, is rethrown unchanged through sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public long getFirstSegmentNum() {
        return 0L;
    }

    public MultiListener(StringList stringList) {
        this.kind = 13;
        ArrayList arrayList = stringList.items;
        // Copies the list into a new array, so later changes to the StringList do not reach this
        // instance.
        this.task = (String[]) arrayList.toArray(new String[arrayList.size()]);
    }

    @Override
    public ModelLoader create(LoaderRequest loaderRequest) {
        // Every loader created this way shares the one LoaderCache held in task.
        return new ModelLoaderAdapter(1, (LoaderCache) this.task);
    }

    public void onUncaughtException(SettingsController settingsController, Thread thread, Throwable th) {
        ReportingController reportingController = (ReportingController) this.task;
        // Locking the controller handles uncaught exceptions from several threads one at a time. A
        // second one waits until the first report finishes or times out.
        synchronized (reportingController) {
            String message = "Handling uncaught exception \"" + th + "\" from thread " + thread.getName();
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
            long currentTimeMillis = System.currentTimeMillis();
            // The report gets the crash time taken just before submitting and runs on the
            // controller's executor, while this thread blocks until it is done.
            Task reportTask = reportingController.executor.submit(new ReportTask(reportingController, currentTimeMillis, th, thread, settingsController));
            try {
                TaskAwaiter.await(reportTask);
            } catch (TimeoutException unused) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
            }
        }
    }

    @Override
    public void update(byte[] bytes, Object obj, MessageDigest messageDigest) {
        Long l = (Long) obj;
        // The given bytes go in first, then the Long as 8 big-endian bytes; for example, 1L adds
        // seven zero bytes followed by 01.
        messageDigest.update(bytes);
        // The 8-byte buffer in task, made by the kind 19 constructor, is shared, so filling and
        // reading it must happen under its lock.
        synchronized ((ByteBuffer) this.task) {
            ((Buffer) (ByteBuffer) this.task).position(0);
            // The position is reset to 0 just before this because putLong advances it to 8.
            // Without the reset, a second call would throw BufferOverflowException.
            messageDigest.update(((ByteBuffer) this.task).putLong(l.longValue()).array());
        }
    }

    @Override
    public void onSuccess(Object obj) {
        Object target = this.task;
        switch (this.kind) {
            case 0: {
                // For kind 0, task is a MultiListener whose own task is a TaskCompletionSource.
                // That source's task is canceled once the watched task succeeds, as wired in
                // TaskCompletionSource.
                Void unused = (Void) obj;
                ((TaskCompletionSource) ((MultiListener) target).task).task.setCanceled();
                return;
            }
            default: {
                // For other kinds, obj must be a PoseResult and task the PoseView to draw on.
                PoseResult poseResult = (PoseResult) obj;
                PoseView poseView = (PoseView) target;
                View view = ((PlayerActivity) poseView.context).findViewById(R.id.bottom_bar);
                if (view != null) {
                    view.setVisibility(8);
                }
                // Filling with color 0 in CLEAR mode wipes the previous pose, even when this
                // result has no landmarks.
                poseView.poseCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                poseView.invalidate();
                if (poseResult.data.count > 0) {
                    // Reads indices 11 to 16 and 23 to 28. Any of them may be null, and they are
                    // passed to drawLandmarkLine as they are.
                    Landmark leftShoulder = poseResult.getLandmark(11);
                    Landmark rightShoulder = poseResult.getLandmark(12);
                    Landmark leftElbow = poseResult.getLandmark(13);
                    Landmark rightElbow = poseResult.getLandmark(14);
                    Landmark leftWrist = poseResult.getLandmark(15);
                    Landmark rightWrist = poseResult.getLandmark(16);
                    Landmark leftHip = poseResult.getLandmark(23);
                    Landmark rightHip = poseResult.getLandmark(24);
                    Landmark leftKnee = poseResult.getLandmark(25);
                    Landmark rightKnee = poseResult.getLandmark(26);
                    Landmark leftAnkle = poseResult.getLandmark(27);
                    Landmark rightAnkle = poseResult.getLandmark(28);
                    // The torso line needs all four points. For example, shoulders at x 100 and
                    // 140 and hips at x 110 and 130 give a line from x 120 to x 120.
                    if (leftShoulder != null && rightShoulder != null && leftHip != null && rightHip != null) {
                        // dashed line from the shoulders' midpoint to the hips' midpoint
                        float shoulderMidX = (leftShoulder.point.x + rightShoulder.point.x) / 2.0f;
                        float shoulderMidY = (leftShoulder.point.y + rightShoulder.point.y) / 2.0f;
                        float hipMidX = (leftHip.point.x + rightHip.point.x) / 2.0f;
                        poseView.poseCanvas.drawLine(shoulderMidX, shoulderMidY, hipMidX, (leftHip.point.y + rightHip.point.y) / 2.0f, poseView.dashedPaint);
                    }
                    poseView.drawLandmarkLine(leftShoulder, rightShoulder);
                    poseView.drawLandmarkLine(leftShoulder, leftElbow);
                    poseView.drawLandmarkLine(rightShoulder, rightElbow);
                    poseView.drawLandmarkLine(leftElbow, leftWrist);
                    poseView.drawLandmarkLine(rightElbow, rightWrist);
                    poseView.drawLandmarkLine(leftHip, rightHip);
                    poseView.drawLandmarkLine(leftHip, leftKnee);
                    poseView.drawLandmarkLine(rightHip, rightKnee);
                    poseView.drawLandmarkLine(leftKnee, leftAnkle);
                    poseView.drawLandmarkLine(rightKnee, rightAnkle);
                    poseView.invalidate();
                }
                // Reset on every path through this branch, including a result with no landmarks.
                poseView.drawPending = false;
                return;
            }
        }
    }

    public void onSetup(SessionEvent sessionEvent) {
    }

    @Override
    public void onError(PurchasesError purchasesError) {
        // A failed sync and a successful sync take the same step: both request customer info with
        // a kind 14 dispatcher built on the purchase handler.
        PurchaseHandler purchaseHandler = (PurchaseHandler) ((com.google.android.gms.internal.measurement.b_2) this.task).c;
        Purchases.getSharedInstance().getCustomerInfo(new MultiTypeDispatcher(14, purchaseHandler));
    }

    @Override
    public void onSuccess(CustomerInfo customerInfo) {
        PurchaseHandler purchaseHandler = (PurchaseHandler) ((com.google.android.gms.internal.measurement.b_2) this.task).c;
        Purchases.getSharedInstance().getCustomerInfo(new MultiTypeDispatcher(14, purchaseHandler));
    }

    public void onRelease(SessionEvent sessionEvent) {
    }

    public MultiListener(int kind) {
        this.kind = kind;
        switch (kind) {
            // Kind 14 gets a LoaderCache for create(LoaderRequest), kind 19 the 8-byte buffer used
            // by update, and kind 16 a LinkedHashSet; any other kind gets an empty ArrayDeque.
            case 14:
                this.task = new LoaderCache(7);
                return;
            case 16:
                this.task = new LinkedHashSet<>();
                return;
            case 19:
                this.task = ByteBuffer.allocate(8);
                return;
            default:
                this.task = new ArrayDeque<>();
                return;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.kind) {
            // Kind 3 handles the player menu and returns false whichever item was chosen.
            case 3: {
                int itemId = menuItem.getItemId();
                PlayerActivity playerActivity = (PlayerActivity) this.task;
                if (itemId == R.id.action_compare) {
                    Analytics.logEvent(playerActivity, "ui_action", "button_pressed", "compare_projects_button");
                    // Without premium, an upsell dialog opens. With premium but at most one saved
                    // project, an OK-only notice opens. Otherwise the picker opens for the current
                    // project.
                    if (!ProductPrices.hasPremium()) {
                        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(playerActivity, R.style.Coach_Theme_Dialog).setTitle(playerActivity.getString(R.string.smart_comparison));
                        String message = playerActivity.getString(R.string.smart_comparison_message);
                        alertBuilder.P.mMessage = message;
                        alertBuilder.setPositiveButton(playerActivity.getString(R.string.smart_comparison), new DialogClickListener(playerActivity, 5));
                        alertBuilder.setNegativeButton(playerActivity.getString(android.R.string.ok), null);
                        alertBuilder.show();
                    } else if (((ArrayList) ((CoachViewApplication) playerActivity.getApplicationContext()).projectStore.projects).size() <= 1) {
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(playerActivity, R.style.Coach_Theme_Dialog).setTitle(playerActivity.getString(R.string.no_projects_to_compare));
                        String message = playerActivity.getString(R.string.no_projects_to_compare_message);
                        dialogBuilder.P.mMessage = message;
                        String okText = playerActivity.getString(android.R.string.ok);
                        AlertController.AlertParams params = dialogBuilder.P;
                        params.mPositiveButtonText = okText;
                        params.mPositiveButtonListener = null;
                        dialogBuilder.show();
                    } else {
                        // The project comes from the first fragment, which must be a
                        // PlaybackFragment; it is also put into the arguments under project_key.
                        Project project = ((PlaybackFragment) playerActivity.fragments.get(0)).project;
                        ProjectPickerFragment projectPickerFragment = new ProjectPickerFragment(0);
                        projectPickerFragment.query = "";
                        projectPickerFragment.project = project;
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("project_key", project);
                        projectPickerFragment.setArguments(bundle);
                        projectPickerFragment.show(playerActivity.getSupportFragmentManager(), "project_picker_dialog");
                    }
                } else if (itemId == R.id.action_clear_drawings) {
                    playerActivity.clearDrawings();
                } else if (itemId == R.id.action_share_frame) {
                    playerActivity.shareVideoFrame();
                } else if (itemId == R.id.action_settings) {
                    SettingsFragment settings = new SettingsFragment();
                    settings.show(playerActivity.getSupportFragmentManager(), "settings_dialog_fragment_tag");
                    // Running the pending transaction creates the dialog now, so mDialog exists
                    // when the dismiss listener is attached on the next line.
                    playerActivity.getSupportFragmentManager().executePendingTransactions();
                    settings.mDialog.setOnDismissListener(new DismissListener(2, playerActivity));
                } else if (itemId == R.id.action_pose) {
                    // Flips the locked value each time the pose item is chosen.
                    playerActivity.viewModel.locked.setValue(!playerActivity.viewModel.isLocked());
                }
                return false;
            }
            default: {
                // Other kinds handle the annotation controls and return true only for the delete
                // and done items.
                int itemId = menuItem.getItemId();
                PlayerControlsFragment playerControlsFragment = (PlayerControlsFragment) this.task;
                boolean handled = true;
                if (itemId == R.id.annotation_delete_button) {
                    ViewGroup viewGroup = (ConstraintLayout) playerControlsFragment.mView.findViewById(R.id.annotationsLayout);
                    // Removes only the first view whose annotation is the current one, compared by
                    // identity. It then stops iterating, so the list is not walked further after
                    // it changes.
                    Iterator it = ((ArrayList) playerControlsFragment.annotationViews).iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        AnnotationView annotationView = (AnnotationView) it.next();
                        if (annotationView.getAnnotation() == playerControlsFragment.currentAnnotation) {
                            viewGroup.removeView(annotationView);
                            playerControlsFragment.annotationViews.remove(annotationView);
                            break;
                        }
                    }
                    Analytics.logEvent(playerControlsFragment.getContext(), "user_action", "annotation_deleted", playerControlsFragment.currentAnnotation.label);
                    Project project = playerControlsFragment.project;
                    HistoryEntry annotation = playerControlsFragment.currentAnnotation;
                    // The project is stamped, loses the annotation and is saved, whether or not a
                    // matching view was found.
                    project.lastModified = System.currentTimeMillis();
                    project.annotations.remove(annotation);
                    playerControlsFragment.project.save(playerControlsFragment.getContext());
                } else if (itemId == R.id.done_button) {
                    playerControlsFragment.showAnnotationDialog(true);
                } else {
                    handled = false;
                }
                return handled;
            }
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is erased, so the throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
