// Stands in for AndroidX Fragment (short name Fragment): a piece of screen that its manager attaches to an activity and moves through the lifecycle.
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
 * Short names: y onCreate, z onCreateView, H onStart, F onResume, E onPause, C onDestroy, G
 * onSaveInstanceState; each base method sets D as the super call does. f holds the arguments,
 * F_3 the view, x the tag, u the parent fragment; l is set once it is removed.
 */
public class Fragment implements LifecycleOwner {
    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int VIEW_CREATED = 2;
    static final int STARTED = 3;
    static final int RESUMED = 4;

    public Bundle f;
    public View F_3;
    public String x;
    public Fragment u;
    public boolean D;
    public boolean l;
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

    /** setArguments. */
    public void P(Bundle arguments) {
        f = arguments;
    }

    public void setArguments(Bundle arguments) {
        f = arguments;
    }

    /** getActivity. */
    public final FragmentActivity h() {
        return host;
    }

    public final FragmentActivity getActivity() {
        return host;
    }

    public Context getContext() {
        return host;
    }

    /** getContext: null once the fragment is detached. */
    public final Context j() {
        return host;
    }

    /** getResources. */
    public final Resources m() {
        return j().getResources();
    }

    /** getString. */
    public final String n(int resId) {
        return m().getString(resId);
    }

    /** getString with format arguments. */
    public final String o(int resId, Object... formatArgs) {
        return m().getString(resId, formatArgs);
    }

    /** startActivity. */
    public void R(Intent intent) {
        j().startActivity(intent);
    }

    /** getChildFragmentManager: its fragments follow this one and go into this one's view. */
    public final FragmentManager i() {
        if (children == null) {
            children = new FragmentManager(host, this);
            children.dispatch(state);
        }
        return children;
    }

    /** getViewLifecycleOwner: created with the view, destroyed with it. */
    public final LifecycleOwner p() {
        if (viewLifecycle == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null");
        }
        LifecycleRegistry registry = viewLifecycle;
        return () -> registry;
    }

    public void onAttach(Activity activity) {
        D = true;
    }

    public void y(Bundle savedInstanceState) {
        onCreate(savedInstanceState);
    }

    public void onCreate(Bundle savedInstanceState) {
        D = true;
    }

    public View z(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void H() {
        onStart();
    }

    public void onStart() {
        D = true;
    }

    public void F() {
        onResume();
    }

    public void onResume() {
        D = true;
    }

    public void E() {
        onPause();
    }

    public void onPause() {
        D = true;
    }

    public void onStop() {
        D = true;
    }

    public void onDestroyView() {
        D = true;
    }

    public void C() {
        onDestroy();
    }

    public void onDestroy() {
        D = true;
    }

    public void G(Bundle outState) {
        onSaveInstanceState(outState);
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
                u = manager.parent;
                onAttach(host);
                y(null);
                lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
                state = CREATED;
            } else if (state == CREATED) {
                ViewGroup container = containerId == 0 ? null : manager.container(containerId);
                // As in AndroidX, the view's lifecycle owner exists while onCreateView runs.
                viewLifecycle = new LifecycleRegistry(this);
                F_3 = z(layoutInflater(), container, null);
                if (F_3 == null) {
                    viewLifecycle = null;
                } else {
                    if (container != null) {
                        container.addView(F_3);
                    }
                    onViewCreated(F_3, null);
                    viewLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
                }
                viewMade();
                state = VIEW_CREATED;
            } else if (state == VIEW_CREATED) {
                H();
                state = STARTED;
                event(Lifecycle.Event.ON_START);
            } else {
                F();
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
                E();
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
                if (F_3 != null && F_3.getParent() instanceof ViewGroup) {
                    ((ViewGroup) F_3.getParent()).removeView(F_3);
                }
                F_3 = null;
                state = CREATED;
            } else {
                C();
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
