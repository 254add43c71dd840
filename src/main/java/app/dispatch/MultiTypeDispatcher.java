/*
 * Bundles many unrelated callback interfaces into one class whose behaviour depends on the object
 * stored in target and, for a few methods, on the kind code. Each callback casts target to the
 * type it expects and forwards the event to it. Those types include a menu presenter, a cascading
 * popup, a DASH source, a swipe-dismiss behaviour, a billing activity, a purchase request, a view,
 * a fragment, a pose runner and a list. A method whose cast does not match the current target
 * throws ClassCastException. Only buildLoader and onChanged branch on kind; the other methods
 * ignore it.
 */
package app.dispatch;

import compat.ScrubValueCallback;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.sytetor.coachview.DrawingView;
import com.sytetor.coachview.MainActivity;
import com.sytetor.coachview.R;
import com.sytetor.coachview.TitleActionBarView;
import com.google.android.gms.internal.mlkit_vision_mediapipe.E1_2;
import com.google.android.gms.internal.mlkit_vision_mediapipe.Z0_2;
import com.google.android.gms.internal.mlkit_vision_mediapipe.w0_2;
import com.google.android.gms.internal.mlkit_vision_mediapipe.zzhx;
import com.google.android.gms.internal.mlkit_vision_mediapipe.zzia;
import com.google.android.gms.internal.mlkit_vision_mediapipe.zzib;
import com.google.android.gms.internal.play_billing.o0_2;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;

import accessibility.ViewCommand;
import actions.DeferredTask;
import billing.PurchaseRequest;
import common.Checks;
import common.CommonAdapter;
import common.UtcTiming;
import dash.DashSource;
import dash.IsoTimeParser;
import datasource.CleartextException;
import datasource.DataRequest;
import datasource.DataSourceFailure;
import detection.DetectionException;
import app.dialogs.TagListDialog;
import app.shape.ShapeType;
import events.LoadInfo;
import events.StaleManifestException;
import fetch.ContentFetcher;
import fetch.Fetcher;
import inject.InstanceProvider;
import loader.DataLoader;
import loader.FetcherFactory;
import loader.LoaderFactory;
import loader.LoaderRegistry;
import loader.ResourceLoader;
import loader.UriLoader;
import loading.LoadCallback;
import loading.LoadQueue;
import loading.LoadTask;
import loading.LoaderStateException;
import loading.ManifestLoadable;
import loading.RetryDecision;
import manifest.ManifestData;
import media.ParsingException;
import menu.CascadingPopup;
import menu.MenuItemModel;
import menu.MenuModel;
import menu.MenuPresenterCallback;
import menu.ShownMenuInfo;
import menu.SubMenuModel;
import parts.Part;
import player.PlayerController;
import player.PlayerState;
import pose.PendingRequest;
import pose.PoseRunner;
import posemodel.PoseResult;
import billing.ProductPrices;
import billing.ProProduct;
import result.ActivityResultData;
import result.ResultCallback;
import runtime.LookupTable;
import runtime.RuntimeGraph;
import app.coach.ui.PlaybackFragment;
import app.coach.ui.PlayerControlsFragment;
import settings.Settings;
import settings.SettingsTransform;
import shared.CompletionListener;
import shared.Config;
import shared.DismissListener;
import taskutil.TaskGroups;
import tasks.PendingTask;
import tasks.ResultSource;
import tasks.TaskContinuation;
import transform.SettingsV3Transform;
import util.DateTimes;
import util.Logs;
import view.ActionClickListener;
import view.ActionPresenter;
import view.FieldHolder;
import view.MenuClickListener;
import view.MenuHoverListener;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class MultiTypeDispatcher implements ResultCallback, MenuClickListener, MenuPresenterCallback,
        MenuHoverListener, TaskContinuation, zzib, Observer, ActionClickListener, ViewCommand, InstanceProvider,
        ReceiveCustomerInfoCallback, LoaderFactory, FetcherFactory, LoadCallback {
    // Selects which of the implemented behaviours this instance performs.
    public final int kind;
    /**
     * Public and mutable, and read by nearly every method, so it must hold an object of the right
     * type before the matching callback runs.
     */
    public Object target;

    /**
     * Leaves target null, so it has to be assigned through the public field before any callback
     * that casts it.
     */
    public MultiTypeDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * When a submenu closes, closes the whole tree from its parent's root menu. The close is then
     * forwarded to the presenter's own callback, if one is set, so the outer listener hears of
     * every close, submenu or not.
     */
    @Override
    public void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
        if (menu instanceof SubMenuModel) {
            ((SubMenuModel) menu).parentMenu.getRootMenu().close(false);
        }
        MenuPresenterCallback callback = ((ActionPresenter) target).callback;
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    /**
     * Picks the transform from settings_version: only version 3 gets SettingsV3Transform, and any
     * other value logs an error and falls back to a CommonAdapter built with kind 24. A missing or
     * non-integer settings_version makes getInt throw, and that, like any failure inside parse, is
     * rethrown as is by sneakyThrow rather than wrapped.
     */
    public Settings parseSettings(JSONObject json) {
        try {
            int version = json.getInt("settings_version");
            SettingsTransform transform;
            if (version != 3) {
                Log.e("FirebaseCrashlytics",
                        "Could not determine SettingsJsonTransform for settings version " + version
                        + ". Using default settings values.", null);
                transform = new CommonAdapter(24);
            } else {
                transform = new SettingsV3Transform();
            }
            return transform.parse((CommonAdapter) target, json);
        } catch (Throwable thrown) {
            // sneakyThrow throws by itself, so this throw statement only marks the path as ending
            // here.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Cancels all pending hover actions and finds the hovered menu's position in showingMenus by
     * identity. It then schedules a DeferredTask 200 ms ahead, passing the menu shown just after
     * the hovered one, or null when it is the last. For example, with showingMenus [A, B],
     * hovering in A passes B, while hovering in B passes null. A menu that is not in the list
     * schedules nothing.
     */
    @Override
    public void onItemHoverEnter(MenuModel menu, MenuItemModel item) {
        CascadingPopup popup = (CascadingPopup) target;
        Handler hoverHandler = popup.hoverHandler;
        ShownMenuInfo noInfo = null;
        // A null token clears callbacks for every menu, so only the latest hover can fire.
        hoverHandler.removeCallbacksAndMessages(null);
        ArrayList showingMenus = popup.showingMenus;
        int size = showingMenus.size();
        int index = 0;
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            }
            if (menu == ((ShownMenuInfo) showingMenus.get(index)).menu) {
                break;
            }
            index++;
        }
        if (index == -1) {
            return;
        }
        // Step past the match to look at the menu opened from it.
        index++;
        ShownMenuInfo nextInfo = index < showingMenus.size() ? (ShownMenuInfo) showingMenus.get(index) : noInfo;
        DeferredTask task = new DeferredTask(this, nextInfo, item, menu, 11);
        // Delay before the hovered item is acted upon.
        long uptimeMillis = SystemClock.uptimeMillis() + 200L;
        // Posting with the menu as token lets onItemHoverExit remove just this menu's task.
        popup.hoverHandler.postAtTime(task, menu, uptimeMillis);
    }

    /**
     * Chooses the retry from the error type. ParsingException, FileNotFoundException,
     * CleartextException and LoaderStateException get no retry. Other errors retry after
     * (errorCount - 1) * 1000 ms, capped at 5000: errorCount 1 gives 0 ms, 3 gives 2000 ms and 7
     * gives 5000 ms. The error and the decision are reported to the source's event dispatcher
     * before returning.
     */
    @Override
    public RetryDecision onLoadError(LoadTask task, IOException error, int errorCount) {
        Throwable cause = error;
        ManifestLoadable loadable = (ManifestLoadable) task;
        DashSource source = (DashSource) target;
        // The getClass calls only force a NullPointerException when the object is null; their
        // results are not used.
        source.getClass();
        Object idSource = LoadInfo.idSource;
        long taskId = loadable.taskId;
        Uri lastUri = loadable.source.lastUri;
        LoadInfo loadInfo = new LoadInfo();
        source.errorPolicy.getClass();
        long retryDelayMs;
        computeDelay: {
            if (!(error instanceof ParsingException) && !(error instanceof FileNotFoundException)
                    && !(error instanceof CleartextException) && !(error instanceof LoaderStateException)) {
                int defaultReason = DataSourceFailure.defaultReason;
                // Walks the cause chain, starting from the error itself. Reaching the end means
                // retry; meeting a reason-2008 failure means no retry.
                while (true) {
                    if (cause == null) {
                        retryDelayMs = Math.min((errorCount - 1) * 1000, 5000);
                        break computeDelay;
                    }
                    // 2008: read position out of range, which is never retried.
                    if (cause instanceof DataSourceFailure && ((DataSourceFailure) cause).reason == 2008) {
                        // Leaving the loop this way falls through to the no-retry sentinel below.
                        break;
                    }
                    cause = cause.getCause();
                }
            }
            // Reached by the four listed exception types and by reason-2008 failures.
            retryDelayMs = -9223372036854775807L;
        }
        // The sentinel maps to the shared dontRetry decision, and any other delay builds a type-0
        // decision carrying that delay.
        RetryDecision decision = retryDelayMs == -9223372036854775807L
                ? LoadQueue.dontRetry
                : new RetryDecision(0, retryDelayMs, false);
        int type = decision.type;
        // Types 0 and 1 are reported as not canceled; any other decision type counts as canceled
        // in the event.
        boolean wasCanceled = !(type == 0 || type == 1);
        source.eventDispatcher.loadError(loadInfo, loadable.type, -1, null, 0, null, -9223372036854775807L,
                -9223372036854775807L, error, wasCanceled);
        return decision;
    }

    /**
     * When behavior.r(view) returns true, slides the view one full width sideways, makes it
     * transparent and notifies the listener in b, if any. The direction comes from field e and the
     * layout direction: e 0 in right-to-left or e 1 in left-to-right moves by minus the width, and
     * every other case by plus the width. For example, a 300-pixel view with e 1 in left-to-right
     * shifts 300 pixels left. Returns whether the dismissal happened.
     */
    @Override
    public boolean perform(View view) {
        SwipeDismissBehavior behavior = (SwipeDismissBehavior) target;
        boolean canDismiss = behavior.r(view);
        boolean isRtl = false;
        if (canDismiss) {
            WeakHashMap viewProperties = ScrubValueCallback.viewProperties;
            if (view.getLayoutDirection() == 1) {
                isRtl = true;
            }
            int direction = behavior.e;
            view.offsetLeftAndRight(direction == 0 && isRtl || direction == 1 && !isRtl ? -view.getWidth() : view.getWidth());
            view.setAlpha(0.0F);
            DismissListener listener = behavior.b;
            if (listener != null) {
                listener.onDismiss(view);
            }
            return true;
        }
        return false;
    }

    /**
     * Reports completion, then decides whether to accept the loaded manifest. A dynamic manifest
     * is rejected as out of sync when the old periods it keeps outnumber its own periods. It is
     * rejected as stale when its publish time is not after expiredPublishTimeUs. Rejection
     * schedules a refresh while staleReloadAttempts stays below the policy's minimum retry count,
     * and otherwise sets fatalError. An accepted manifest is stored, the manifest URI may follow
     * its location, and the clock offset is resolved before processManifest runs.
     */
    @Override
    public void onLoadCompleted(LoadTask task, long elapsedRealtimeMs, long loadDurationMs) {
        ManifestLoadable loadable = (ManifestLoadable) task;
        DashSource source = (DashSource) target;
        source.getClass();
        Object idSource = LoadInfo.idSource;
        long taskId = loadable.taskId;
        Uri lastUri = loadable.source.lastUri;
        LoadInfo loadInfo = new LoadInfo();
        source.errorPolicy.getClass();
        source.eventDispatcher.loadCompleted(loadInfo, loadable.type, -1, null, 0, null, -9223372036854775807L,
                -9223372036854775807L);
        ManifestData manifest = (ManifestData) loadable.result;
        ManifestData oldManifest = source.manifest;
        int oldPeriodCount;
        if (oldManifest == null) {
            oldPeriodCount = 0;
        } else {
            oldPeriodCount = oldManifest.periods.size();
        }
        long newPeriodStartMs = manifest.getPeriod(0).startMs;
        int removedPeriodCount;
        // Counts the leading old periods that start before the new first period. With old starts
        // of 0, 10000 and 20000 ms and a new first start of 15000 ms, the count is 2.
        // source.manifest is read only while oldPeriodCount is positive, so a null old manifest is
        // not dereferenced.
        for (removedPeriodCount = 0; removedPeriodCount < oldPeriodCount
                && source.manifest.getPeriod(removedPeriodCount).startMs < newPeriodStartMs; removedPeriodCount++) {}
        checkManifest: {
            // Static manifests skip every check and are accepted directly.
            if (manifest.dynamic) {
                // For example, two old periods left after removal against a new manifest with one
                // period gives 2 > 1, which flags the load as out of sync.
                if (oldPeriodCount - removedPeriodCount > manifest.periods.size()) {
                    Logs.warn("DashMediaSource", "Loaded out of sync manifest");
                } else {
                    long expiredPublishTimeUs = source.expiredPublishTimeUs;
                    // publishTimeMs is scaled by 1000 to match the microsecond field. While
                    // expiredPublishTimeUs holds the sentinel, any publish time passes.
                    if (expiredPublishTimeUs == -9223372036854775807L
                            || manifest.publishTimeMs * 1000L > expiredPublishTimeUs) {
                        // A good manifest resets the counter, so later rejections start their
                        // back-off from zero again.
                        source.staleReloadAttempts = 0;
                        break checkManifest;
                    }
                    Logs.warn("DashMediaSource",
                            "Loaded stale dynamic manifest: " + manifest.publishTimeMs + ", " + source.expiredPublishTimeUs);
                }
                // The post-increment compares the count before this attempt, while the delay uses
                // the count after it. The first rejection therefore waits 0 ms and the second 1000
                // ms, with the wait capped at 5000 ms.
                if (source.staleReloadAttempts++ < source.errorPolicy.minRetryCount(loadable.type)) {
                    long delayMs = Math.min((source.staleReloadAttempts - 1) * 1000, 5000);
                    source.handler.postDelayed(source.refreshRunnable, delayMs);
                    return;
                }
                // The rejected manifest is not stored, so the previous manifest stays in place
                // alongside the error.
                source.fatalError = new StaleManifestException();
                return;
            }
        }
        source.manifest = manifest;
        boolean loadPending = source.loadPending;
        // loadPending survives only for dynamic manifests; a static one clears it.
        source.loadPending = manifest.dynamic & loadPending;
        // Derived from completion time minus duration: a completion at 50000 ms after 1200 ms of
        // loading gives 48800.
        source.loadStartMs = elapsedRealtimeMs - loadDurationMs;
        source.loadEndMs = elapsedRealtimeMs;
        source.firstPeriodId += removedPeriodCount;
        // The URI is checked and replaced under uriLock, and only when this load used the URI that
        // is still current (by reference), so a URI changed meanwhile is kept. The manifest's
        // location wins, and the data source's last URI is the fallback.
        synchronized (source.uriLock) {
            if (loadable.dataSpec.uri == source.manifestUri) {
                Uri location = source.manifest.location;
                source.manifestUri = location == null ? loadable.source.lastUri : location;
            }
        }
        ManifestData currentManifest = source.manifest;
        // The clock offset is resolved only for dynamic manifests whose realtimeOffsetMs still
        // holds the sentinel; everything else is processed at once.
        if (currentManifest.dynamic && source.realtimeOffsetMs == -9223372036854775807L) {
            UtcTiming timing = currentManifest.utcTiming;
            if (timing != null) {
                // Direct schemes parse the value in place. The http-iso and http-xsdate schemes go
                // through resolveHttpTiming with different parsers, and ntp uses loadNtpOffset.
                // Any other scheme reports a timing error.
                String scheme = timing.scheme;
                if (!Objects.equals(scheme, "urn:mpeg:dash:utc:direct:2014")
                        && !Objects.equals(scheme, "urn:mpeg:dash:utc:direct:2012")) {
                    if (!Objects.equals(scheme, "urn:mpeg:dash:utc:http-iso:2014")
                            && !Objects.equals(scheme, "urn:mpeg:dash:utc:http-iso:2012")) {
                        if (!Objects.equals(scheme, "urn:mpeg:dash:utc:http-xsdate:2014")
                                && !Objects.equals(scheme, "urn:mpeg:dash:utc:http-xsdate:2012")) {
                            if (!Objects.equals(scheme, "urn:mpeg:dash:utc:ntp:2014")
                                    && !Objects.equals(scheme, "urn:mpeg:dash:utc:ntp:2012")) {
                                source.onTimingError(new IOException("Unsupported UTC timing scheme"));
                            } else {
                                source.loadNtpOffset();
                            }
                        } else {
                            source.resolveHttpTiming(timing, new CommonAdapter(23));
                        }
                    } else {
                        source.resolveHttpTiming(timing, new IsoTimeParser());
                    }
                } else {
                    try {
                        // The offset is the parsed time minus loadEndMs: a parsed 1000500 against
                        // a loadEndMs of 1000000 gives 500.
                        source.realtimeOffsetMs = DateTimes.parseDateTime(timing.value) - source.loadEndMs;
                        source.processManifest(true);
                    } catch (ParsingException e) {
                        source.onTimingError(e);
                    }
                }
            } else {
                // A dynamic manifest with no utcTiming element falls back to loadNtpOffset.
                source.loadNtpOffset();
            }
        } else {
            source.processManifest(true);
        }
    }

    /**
     * Takes field a of the object o0_2.d returns for the result intent as the response code. It
     * sends that code and the intent's extras, or null without an intent, to the ResultReceiver in
     * w when one is set. A result code other than -1 or a nonzero response code passes a message
     * to o0_2.g. The activity finishes in every case.
     */
    @Override
    public void onResult(Object result) {
        ActivityResultData activityResult = (ActivityResultData) result;
        ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) target;
        activity.getClass();
        Intent data = activityResult.data;
        int responseCode = o0_2.d(data, "ProxyBillingActivityV2").a;
        ResultReceiver receiver = activity.w;
        if (receiver != null) {
            receiver.send(responseCode, data == null ? null : data.getExtras());
        }
        int resultCode = activityResult.resultCode;
        if (resultCode != -1 || responseCode != 0) {
            o0_2.g("ProxyBillingActivityV2",
                    "Alternative billing only dialog finished with resultCode " + resultCode
                    + " and billing's responseCode: " + responseCode);
        }
        activity.finish();
    }

    @Override
    public Fetcher buildFetcher(Uri uri) {
        // Each call creates a new ContentFetcher over the ContentResolver held in target.
        return new ContentFetcher((ContentResolver) target, uri, 0);
    }

    /**
     * Builds a new RuntimeGraph on each call from the seven values held in the FieldHolder. The
     * constructor takes the four Part values first, then the LookupTables from fifth and sixth,
     * then the Config from seventh, which differs from the holder's field order.
     */
    @Override
    public Object get() {
        Object instance = RuntimeGraph.instance;
        FieldHolder holder = (FieldHolder) target;
        Part first = (Part) holder.first;
        LookupTable fifth = (LookupTable) holder.fifth;
        LookupTable sixth = (LookupTable) holder.sixth;
        Part second = (Part) holder.second;
        Part third = (Part) holder.third;
        Part fourth = (Part) holder.fourth;
        Config config = (Config) holder.seventh;
        return new RuntimeGraph(first, second, third, fourth, fifth, sixth, config);
    }

    /**
     * Removes only the delayed task posted for this menu, since onItemHoverEnter uses the menu as
     * the token; the item is not used.
     */
    @Override
    public void onItemHoverExit(MenuModel menu, MenuItemModel item) {
        ((CascadingPopup) target).hoverHandler.removeCallbacksAndMessages(menu);
    }

    @Override
    public Object then(PendingTask task) {
        // Copies the list held in target, so TaskGroups.combine gets a list separate from target;
        // the incoming task is not read.
        ArrayList list = new ArrayList<>();
        list.addAll((List) target);
        return TaskGroups.combine(list);
    }

    /**
     * Hands cancellation to the source; the timing values and the released flag are not passed on.
     */
    @Override
    public void onLoadCanceled(LoadTask task, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
        ManifestLoadable loadable = (ManifestLoadable) task;
        ((DashSource) target).onManifestLoadCanceled(loadable);
    }

    /**
     * Returns false for the presenter's own menu. Any other menu is cast to SubMenuModel and
     * handed to the presenter's callback, with false when no callback is set. The getClass call on
     * the submenu's item throws if that item is null.
     */
    @Override
    public boolean onOpenSubMenu(MenuModel menu) {
        ActionPresenter presenter = (ActionPresenter) target;
        MenuModel ownMenu = presenter.menu;
        if (menu == ownMenu) {
            return false;
        }
        ((SubMenuModel) menu).item.getClass();
        presenter.getClass();
        MenuPresenterCallback callback = presenter.callback;
        return callback != null ? callback.onOpenSubMenu(menu) : false;
    }

    @Override
    public DataLoader buildLoader(LoaderRegistry registry) {
        // Kind 17 wraps a Uri-to-ParcelFileDescriptor loader from the registry in a ResourceLoader
        // over the Resources in target. Every other kind returns a UriLoader given this
        // dispatcher.
        switch (kind) {
            case 17:
                {
                    DataLoader uriLoader = registry.build(Uri.class, ParcelFileDescriptor.class);
                    Resources resources = (Resources) target;
                    return new ResourceLoader(resources, uriLoader);
                }
            default:
                return new UriLoader(this);
        }
    }

    /**
     * Tells the request's listener false, if one is set; the error itself is not inspected.
     */
    @Override
    public void onError(PurchasesError error) {
        CompletionListener listener = ((PurchaseRequest) target).listener;
        if (listener != null) {
            listener.onComplete(false);
        }
    }

    /**
     * Sort shows the view's sortMenu. Tag shows a TagListDialog on the hosting activity, and the
     * cast fails unless the view's context is a MainActivity. Any other id does nothing, yet every
     * click is reported as handled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        TitleActionBarView titleActionBarView = (TitleActionBarView) target;
        if (itemId != R.id.action_menu_sort) {
            if (itemId == R.id.action_menu_tag) {
                FragmentActivity context = (MainActivity) titleActionBarView.getContext();
                new TagListDialog().show(context.getSupportFragmentManager(), "tag_sort_dialog");
            }
        } else {
            titleActionBarView.sortMenu.show();
        }
        return true;
    }

    /**
     * Refreshes the purchased flag of every ProProduct. Subscriptions count only while they are in
     * the active set and also update their price details, while one-time products check all
     * purchased ids. A subscription missing from the active set is marked not purchased even if it
     * was once bought. The listener is then told true.
     */
    @Override
    public void onReceived(CustomerInfo info) {
        for (ProProduct product : ProProduct.values()) {
            boolean subscription = product.isSubscription;
            String productId = product.productId;
            if (subscription) {
                ProductPrices.setPurchased(product, info.getActiveSubscriptions().contains(productId));
                ProductPrices.getDetails(product).update(info);
            } else {
                ProductPrices.setPurchased(product, info.getAllPurchasedProductIds().contains(productId));
            }
        }
        CompletionListener listener = ((PurchaseRequest) target).listener;
        if (listener != null) {
            listener.onComplete(true);
        }
    }

    @Override
    public void onLoadStarted(LoadTask task, long elapsedRealtimeMs, int retryCount) {
        ManifestLoadable loadable = (ManifestLoadable) task;
        DashSource source = (DashSource) target;
        source.getClass();
        LoadInfo loadInfo;
        // The first attempt builds LoadInfo from the request's dataSpec, while retries use an
        // empty LoadInfo; the retry count goes into the event either way.
        if (retryCount == 0) {
            Object idSource = LoadInfo.idSource;
            long taskId = loadable.taskId;
            DataRequest dataSpec = loadable.dataSpec;
            loadInfo = new LoadInfo(dataSpec);
        } else {
            Object idSource = LoadInfo.idSource;
            long taskId = loadable.taskId;
            Uri lastUri = loadable.source.lastUri;
            loadInfo = new LoadInfo();
        }
        int type = loadable.type;
        source.eventDispatcher.loadStarted(loadInfo, type, -1, null, 0, null, -9223372036854775807L,
                -9223372036854775807L, retryCount);
    }

    @Override
    public void onChanged(Object value) {
        // Kind 8 treats the value as a count driving a button, and kind 9 pauses the parent player
        // and records its position. Any other kind treats the value as a ShapeType for the drawing
        // view.
        switch (kind) {
            case 8:
                {
                    // Unboxing throws NullPointerException if a null count is observed.
                    int count = (Integer) value;
                    ImageButton button = (ImageButton) target;
                    // Zero and negative counts both disable the button and give it the other
                    // colour filter.
                    if (count > 0) {
                        button.setColorFilter(-1);
                        button.setEnabled(true);
                    } else {
                        button.setColorFilter(-7829368);
                        button.setEnabled(false);
                    }
                    return;
                }
            case 9:
                {
                    PlayerControlsFragment screen = (PlayerControlsFragment) target;
                    Fragment playerScreen = screen.mParentFragment;
                    // Nothing happens unless the fragment has a parent, which must be a
                    // PlaybackFragment, and that parent holds a player.
                    if (playerScreen != null) {
                        PlayerController player = ((PlaybackFragment) playerScreen).player;
                        if (player != null) {
                            // pausePlayback runs only if the player was playing; pause() is called
                            // either way.
                            if (player.isPlaying()) {
                                ((PlaybackFragment) screen.mParentFragment).pausePlayback();
                            }
                            player.pause();
                            // The position is saved only when pause actually left the player in
                            // the PAUSED state.
                            if (player.state == PlayerState.PAUSED) {
                                screen.lastPositionMs = player.currentPosition();
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    ShapeType drawType = (ShapeType) value;
                    DrawingView drawingView = ((PlaybackFragment) target).drawingView;
                    // A null drawingView skips the update, so that ShapeType is dropped rather
                    // than kept.
                    if (drawingView != null) {
                        drawingView.setDrawType(drawType);
                    }
                    return;
                }
        }
    }

    /**
     * Handles the packet list returned by pose detection. The first packet's timestamp locates the
     * pending request, which is removed from pendingRequests, and the converted PoseResult is set
     * on its source. A packet that fails conversion fails the request with a DetectionException
     * instead. A null or empty list, or a timestamp with no pending request, is ignored.
     */
    @Override
    public void zza(List list) {
        if (list != null && !list.isEmpty()) {
            long timestamp = ((zzhx) list.get(0)).zzb();
            Z0_2.r("From creating image packet to getting result packet").k(timestamp);
            ConcurrentHashMap pendingRequests = ((PoseRunner) target).pendingRequests;
            Checks.notNull(pendingRequests);
            // Removing instead of reading means a second list with the same timestamp finds
            // nothing and is dropped.
            PendingRequest request = (PendingRequest) pendingRequests.remove(Long.valueOf(timestamp));
            if (request != null) {
                ResultSource resultSource = request.source;
                try {
                    Checks.checkState("The output of Pose detection contains more than one packet, which is not expected.",
                            list.size() == 1);
                    PoseResult poseResult;
                    try {
                        poseResult = new PoseResult(w0_2.n(zzia.zze((zzhx) list.get(0))));
                    } catch (E1_2 e) {
                        String message = e.getMessage();
                        // The conversion failure becomes a DetectionException with code 13, and an
                        // empty message when it has none, so the outer catch passes it to the
                        // request.
                        throw new DetectionException(message == null ? "" : message, 13);
                    }
                    resultSource.setResult(poseResult);
                } catch (DetectionException e) {
                    resultSource.setException(e);
                }
            }
        }
    }

    /**
     * General form: the caller picks a kind and a target whose type matches the callbacks it will
     * use.
     */
    public MultiTypeDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind 4 with the list as target, the shape then() expects when it copies target.
     */
    public MultiTypeDispatcher(List list) {
        kind = 4;
        target = list;
    }

    /**
     * Only the first view is kept as target, under kind 10; the second argument is not stored.
     */
    public MultiTypeDispatcher(TitleActionBarView titleActionBarView, TitleActionBarView other) {
        kind = 10;
        target = titleActionBarView;
    }

    /**
     * Kind 15 starts with an empty, insertion-ordered LinkedHashMap as target.
     */
    public MultiTypeDispatcher() {
        kind = 15;
        target = new LinkedHashMap<>();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable propagates unchanged, checked or
        // not. The RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
