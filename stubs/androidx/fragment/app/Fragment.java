// Stands in for AndroidX Fragment: a piece of screen that its manager attaches to an activity and moves through the lifecycle.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Each base lifecycle method sets mCalled as the super call does; mRemoving is set once it is
 * removed.
 */
public class Fragment implements LifecycleOwner {
    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int VIEW_CREATED = 2;
    static final int STARTED = 3;
    static final int RESUMED = 4;

    public Bundle mArguments;
    public View mView;
    public String mTag;
    public Fragment mParentFragment;
    public boolean mCalled;
    public boolean mRemoving;
    int state = INITIALIZING;
    int containerId;
    FragmentActivity host;
    FragmentManager children;
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private LifecycleRegistry viewLifecycle;

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public void setArguments(Bundle arguments) {
        mArguments = arguments;
    }

    public final FragmentActivity getActivity() {
        return host;
    }

    /** getContext: null once the fragment is detached. */
    public final Context getContext() {
        return host;
    }

    public final Resources getResources() {
        // With no host this throws NullPointerException, unlike AndroidX, which throws
        // IllegalStateException saying the fragment is not attached.
        return getContext().getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    /** getString with format arguments. */
    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public void startActivity(Intent intent) {
        getContext().startActivity(intent);
    }

    /** getChildFragmentManager: its fragments follow this one and go into this one's view. */
    public final FragmentManager getChildFragmentManager() {
        if (children == null) {
            children = new FragmentManager(host, this);
            children.dispatch(state);
        }
        return children;
    }

    /** getViewLifecycleOwner: created with the view, destroyed with it. */
    public final LifecycleOwner getViewLifecycleOwner() {
        if (viewLifecycle == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null");
        }
        LifecycleRegistry registry = viewLifecycle;
        // A new owner object is returned on every call here, while AndroidX returns the same view
        // lifecycle owner for the whole life of the view.
        return () -> registry;
    }

    public void onAttach(Activity activity) {
        mCalled = true;
    }

    public void onCreate(Bundle savedInstanceState) {
        mCalled = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onStart() {
        mCalled = true;
    }

    public void onResume() {
        mCalled = true;
    }

    public void onPause() {
        mCalled = true;
    }

    public void onStop() {
        mCalled = true;
    }

    public void onDestroyView() {
        mCalled = true;
    }

    public void onDestroy() {
        mCalled = true;
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /** The inflater the view is made with; a dialog fragment makes its dialog here. */
    LayoutInflater layoutInflater() {
        return host.getLayoutInflater();
    }

    /** Called once the view is made; a dialog fragment puts it into its dialog. */
    void viewMade() {
    }

    /** Moves this fragment one step at a time to the target state; container is looked up in parent. */
    void moveTo(int target, FragmentManager manager) {
        while (state < target) {
            if (state == INITIALIZING) {
                host = manager.host;
                mParentFragment = manager.parent;
                // mCalled is never cleared or checked, so an override that skips the super call
                // passes here, unlike AndroidX, which throws SuperNotCalledException.
                onAttach(host);
                // onCreate, onCreateView and onViewCreated always get a null saved state here,
                // while AndroidX passes the saved bundle when it restores the fragment.
                onCreate(null);
                lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
                state = CREATED;
            } else if (state == CREATED) {
                ViewGroup container = containerId == 0 ? null : manager.container(containerId);
                // As in AndroidX, the view's lifecycle owner exists while onCreateView runs.
                viewLifecycle = new LifecycleRegistry(this);
                mView = onCreateView(layoutInflater(), container, null);
                if (mView == null) {
                    viewLifecycle = null;
                } else {
                    if (container != null) {
                        container.addView(mView);
                    }
                    onViewCreated(mView, null);
                    viewLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
                }
                viewMade();
                state = VIEW_CREATED;
            } else if (state == VIEW_CREATED) {
                onStart();
                state = STARTED;
                event(Lifecycle.Event.ON_START);
            } else {
                onResume();
                state = RESUMED;
                event(Lifecycle.Event.ON_RESUME);
            }
            if (children != null) {
                children.dispatch(state);
            }
        }
        while (state > target) {
            if (children != null) {
                children.dispatch(state - 1);
            }
            if (state == RESUMED) {
                event(Lifecycle.Event.ON_PAUSE);
                onPause();
                state = STARTED;
            } else if (state == STARTED) {
                event(Lifecycle.Event.ON_STOP);
                onStop();
                state = VIEW_CREATED;
            } else if (state == VIEW_CREATED) {
                onDestroyView();
                if (viewLifecycle != null) {
                    viewLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
                    viewLifecycle = null;
                }
                if (mView != null && mView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) mView.getParent()).removeView(mView);
                }
                mView = null;
                state = CREATED;
            } else {
                onDestroy();
                lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
                state = INITIALIZING;
                host = null;
            }
        }
    }

    private void event(Lifecycle.Event event) {
        lifecycle.handleLifecycleEvent(event);
        if (viewLifecycle != null) {
            viewLifecycle.handleLifecycleEvent(event);
        }
    }
}
