// Stands in for AndroidX BackStackRecord (FragmentTransaction): the add, replace and remove operations committed to a fragment manager.
package androidx.fragment.app;

import java.util.ArrayList;

/**
 * Short names: g(container, fragment, tag, command) adds (command 1) or replaces (2), i removes,
 * c adds to the back stack, e(allowStateLoss) commits, f commits at once. b, c, d, e hold the
 * custom animations (enter, exit, pop enter, pop exit); they are kept, not played.
 */
public class BackStackRecord {
    static final int ADD = 1;
    static final int REPLACE = 2;
    static final int REMOVE = 3;

    public int b;
    public int c;
    public int d;
    public int e;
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

    public BackStackRecord g(int containerId, Fragment fragment, String tag, int command) {
        Op op = new Op();
        op.command = command;
        op.fragment = fragment;
        op.containerId = containerId;
        op.tag = tag;
        ops.add(op);
        return this;
    }

    public BackStackRecord add(int containerId, Fragment fragment, String tag) {
        return g(containerId, fragment, tag, ADD);
    }

    public BackStackRecord replace(int containerId, Fragment fragment, String tag) {
        return g(containerId, fragment, tag, REPLACE);
    }

    public BackStackRecord i(Fragment fragment) {
        Op op = new Op();
        op.command = REMOVE;
        op.fragment = fragment;
        ops.add(op);
        return this;
    }

    public BackStackRecord remove(Fragment fragment) {
        return i(fragment);
    }

    public BackStackRecord setCustomAnimations(int enter, int exit) {
        b = enter;
        c = exit;
        return this;
    }

    /** addToBackStack. */
    public BackStackRecord c() {
        addToBackStack = true;
        return this;
    }

    public int e(boolean allowStateLoss) {
        manager.enqueue(this);
        return 0;
    }

    public int commit() {
        return e(false);
    }

    public int commitAllowingStateLoss() {
        return e(true);
    }

    /** commitNow. */
    public void f() {
        manager.enqueue(this);
        manager.A();
    }
}
