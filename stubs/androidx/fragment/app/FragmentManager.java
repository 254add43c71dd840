// Stands in for AndroidX FragmentManager: adds, replaces and removes fragments in containers, runs their lifecycle with the host, keeps a back stack.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Transactions run on the main looper after commit, or at once through executePendingTransactions
 * and at every state change of the host. mAdded holds the added fragments.
 */
public class FragmentManager {
    /** The added fragments, in the order they were added. */
    public final Added mAdded = new Added();
    final FragmentActivity host;
    final Fragment parent;
    int state = Fragment.INITIALIZING;
    private final ArrayList<BackStackRecord> pending = new ArrayList<>();
    private final ArrayList<BackStackRecord> backStack = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean executing;

    public static final class Added extends ArrayList<Fragment> {
        public List<Fragment> getFragments() {
            return new ArrayList<>(this);
        }
    }

    FragmentManager(FragmentActivity host, Fragment parent) {
        this.host = host;
        this.parent = parent;
    }

    public BackStackRecord beginTransaction() {
        return new BackStackRecord(this);
    }

    public Fragment findFragmentByTag(String tag) {
        // Only added fragments are searched here, while AndroidX also finds fragments that are
        // still active but removed, such as those held by the back stack.
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            if (tag != null && tag.equals(mAdded.get(i).mTag)) {
                return mAdded.get(i);
            }
        }
        return null;
    }

    public List<Fragment> getFragments() {
        return mAdded.getFragments();
    }

    public boolean executePendingTransactions() {
        // A nested call while transactions are running just returns false here, while AndroidX
        // throws IllegalStateException because the manager is already executing transactions.
        if (executing || pending.isEmpty()) {
            return false;
        }
        executing = true;
        try {
            while (!pending.isEmpty()) {
                BackStackRecord record = pending.remove(0);
                run(record, false);
                if (record.addToBackStack) {
                    backStack.add(record);
                }
            }
        } finally {
            executing = false;
        }
        return true;
    }

    /** Pops the last back stack entry once pending transactions have run. */
    public void popBackStack() {
        handler.post(this::popBackStackNow);
    }

    boolean popBackStackNow() {
        executePendingTransactions();
        if (backStack.isEmpty()) {
            return false;
        }
        run(backStack.remove(backStack.size() - 1), true);
        return true;
    }

    void enqueue(BackStackRecord record) {
        pending.add(record);
        handler.post(this::executePendingTransactions);
    }

    /** Applies the record's operations (reversed when popping), then moves each fragment touched. */
    private void run(BackStackRecord record, boolean reverse) {
        LinkedHashSet<Fragment> touched = new LinkedHashSet<>();
        int count = record.ops.size();
        for (int n = 0; n < count; n++) {
            BackStackRecord.Op op = record.ops.get(reverse ? count - 1 - n : n);
            if (op.command == BackStackRecord.REMOVE) {
                if (reverse) {
                    add(op.fragment, touched);
                } else {
                    remove(op.fragment, touched);
                }
                continue;
            }
            if (reverse) {
                remove(op.fragment, touched);
                for (Fragment replaced : op.replaced) {
                    add(replaced, touched);
                }
                continue;
            }
            if (op.command == BackStackRecord.REPLACE) {
                op.replaced.clear();
                for (Fragment other : mAdded.getFragments()) {
                    if (other != op.fragment && other.containerId == op.containerId) {
                        op.replaced.add(other);
                        remove(other, touched);
                    }
                }
            }
            op.fragment.containerId = op.containerId;
            if (op.tag != null) {
                op.fragment.mTag = op.tag;
            }
            add(op.fragment, touched);
        }
        for (Fragment fragment : touched) {
            if (mAdded.contains(fragment)) {
                moveView(fragment);
                fragment.moveTo(state, (FragmentManager) this);
            } else {
                fragment.moveTo(Fragment.INITIALIZING, (FragmentManager) this);
            }
        }
    }

    private void add(Fragment fragment, LinkedHashSet<Fragment> touched) {
        if (!mAdded.contains(fragment)) {
            mAdded.add(fragment);
        }
        fragment.mRemoving = false;
        touched.add(fragment);
    }

    private void remove(Fragment fragment, LinkedHashSet<Fragment> touched) {
        mAdded.remove(fragment);
        fragment.mRemoving = true;
        touched.add(fragment);
    }

    /** A fragment added again into another container takes its view along. */
    private void moveView(Fragment fragment) {
        View view = fragment.mView;
        if (view == null || fragment.containerId == 0) {
            return;
        }
        ViewGroup container = container(fragment.containerId);
        if (view.getParent() != container) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
        }
    }

    ViewGroup container(int id) {
        View found = parent != null ? (parent.mView == null ? null : parent.mView.findViewById(id)) : host.findViewById(id);
        if (!(found instanceof ViewGroup)) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(id) + " for fragment");
        }
        return (ViewGroup) found;
    }

    /** Brings every added fragment to the host's new state, after running what is pending. */
    void dispatch(int newState) {
        state = newState;
        executePendingTransactions();
        for (Fragment fragment : mAdded.getFragments()) {
            fragment.moveTo(newState, (FragmentManager) this);
        }
    }
}
