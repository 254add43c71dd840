// Stands in for AndroidX FragmentActivity : fragment manager, lifecycle, view models, result launchers and Back dispatch of an activity.
package androidx.fragment.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;

import androidx.activity.result.ActivityResultLauncher;
import result.ResultCallback;

/**
 * Fragments follow this activity's state; view models stay across a configuration change and
 * are cleared when it finishes; launchers get request codes from 0xF000 on, and onActivityResult
 * hands their results to their callbacks.
 */
public class FragmentActivity extends Activity implements LifecycleOwner {
    final FragmentManager supportManager = new FragmentManager(this, null);
    /** The view models of this activity, by class name. */
    public HashMap<String, Object> viewModels = new HashMap<>();
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private final OnBackPressedDispatcher backDispatcher = new OnBackPressedDispatcher(this);
    private final SparseArray<Object[]> launchers = new SparseArray<>();

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public FragmentManager getSupportFragmentManager() {
        return supportManager;
    }

    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return backDispatcher;
    }

    /**
     * No check is made on the lifecycle state, while AndroidX throws IllegalStateException when a
     * launcher is registered once the activity is started.
     */
    public ActivityResultLauncher registerForActivityResult(ResultContract contract, ResultCallback callback) {
        // Codes count up from 0xF000 in registration order, so the third launcher gets 0xF002,
        // while AndroidX draws random request codes.
        int requestCode = 0xF000 + launchers.size();
        ActivityResultLauncher launcher = new ActivityResultLauncher(this, contract, requestCode);
        launchers.put(requestCode, new Object[]{contract, callback});
        return launcher;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Object[] launcher = launchers.get(requestCode);
        if (launcher != null) {
            ((ResultCallback) launcher[1]).onResult(((ResultContract) launcher[0]).parseResult(resultCode, data));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        registerActivityLifecycleCallbacks(new PostEvents());
        super.onCreate(savedInstanceState);
        Object retained = getLastNonConfigurationInstance();
        if (retained != null) {
            viewModels = (HashMap<String, Object>) retained;
        }
        supportManager.dispatch(Fragment.CREATED);
    }

    /** Created and started reach the lifecycle once the activity's own onCreate and onStart have run. */
    private final class PostEvents implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        }

        @Override
        public void onActivityPostStarted(Activity activity) {
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        return viewModels;
    }

    @Override
    protected void onStart() {
        super.onStart();
        supportManager.dispatch(Fragment.STARTED);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        supportManager.dispatch(Fragment.RESUMED);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        supportManager.dispatch(Fragment.STARTED);
    }

    @Override
    protected void onStop() {
        super.onStop();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        supportManager.dispatch(Fragment.VIEW_CREATED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        supportManager.dispatch(Fragment.INITIALIZING);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        if (!isChangingConfigurations()) {
            for (Object model : viewModels.values()) {
                if (model instanceof ViewModel) {
                    ((ViewModel) model).onCleared();
                }
            }
            viewModels.clear();
        }
    }

    @Override
    public void onBackPressed() {
        backDispatcher.onBackPressed();
    }

    void finishOnBack() {
        super.onBackPressed();
    }
}
