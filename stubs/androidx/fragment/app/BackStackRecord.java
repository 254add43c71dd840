// Stands in for AndroidX BackStackRecord (FragmentTransaction): the add, replace and remove operations committed to a fragment manager.
package androidx.fragment.app;

import java.util.ArrayList;

/**
 * doAddOp(container, fragment, tag, command) adds (command 1) or replaces (2); the custom
 * animations are kept, not played.
 */
public class BackStackRecord {
    static final int ADD = 1;
    static final int REPLACE = 2;
    static final int REMOVE = 3;

    public int mEnterAnim;
    public int mExitAnim;
    public int mPopEnterAnim;
    public int mPopExitAnim;
    final FragmentManager manager;
    final ArrayList<Op> ops = new ArrayList<>();
    boolean addToBackStack;

    static final class Op {
        int command;
        Fragment fragment;
        int containerId;
        String tag;
        final ArrayList<Fragment> replaced = new ArrayList<>();
    }

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    public BackStackRecord doAddOp(int containerId, Fragment fragment, String tag, int command) {
        Op op = new Op();
        op.command = command;
        op.fragment = fragment;
        op.containerId = containerId;
        op.tag = tag;
        ops.add(op);
        return this;
    }

    public BackStackRecord add(int containerId, Fragment fragment, String tag) {
        return doAddOp(containerId, fragment, tag, ADD);
    }

    public BackStackRecord replace(int containerId, Fragment fragment, String tag) {
        return doAddOp(containerId, fragment, tag, REPLACE);
    }

    public BackStackRecord remove(Fragment fragment) {
        Op op = new Op();
        op.command = REMOVE;
        op.fragment = fragment;
        ops.add(op);
        return this;
    }

    public BackStackRecord setCustomAnimations(int enter, int exit) {
        mEnterAnim = enter;
        mExitAnim = exit;
        return this;
    }

    public BackStackRecord addToBackStack() {
        addToBackStack = true;
        return this;
    }

    public int commitInternal(boolean allowStateLoss) {
        // allowStateLoss is ignored here; AndroidX throws IllegalStateException on commit() after
        // the state is saved.
        manager.enqueue(this);
        // Always returns 0 here; AndroidX returns the back stack index after addToBackStack,
        // otherwise -1.
        return 0;
    }

    public int commit() {
        return commitInternal(false);
    }

    public int commitAllowingStateLoss() {
        return commitInternal(true);
    }

    public void commitNow() {
        manager.enqueue(this);
        manager.executePendingTransactions();
    }
}
