// Stands in for AndroidX LiveData : a value whose observers follow their owner's lifecycle.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Observers added with an owner get the value while the owner is at least started, and the
 * latest value again when it becomes started; they are dropped when the owner is destroyed.
 */
public class LiveData {
    private static final Object NOT_SET = new Object();
    private final LinkedHashMap<Observer, Binding> observers = new LinkedHashMap<>();
    private Object value;
    private int version;

    public LiveData() {
        value = NOT_SET;
        version = -1;
    }

    public LiveData(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value == NOT_SET ? null : value;
    }

    /** setValue, on the main thread. */
    public void setValue(Object newValue) {
        // No main-thread check is made, unlike AndroidX, which throws when setValue runs off the
        // main thread.
        version++;
        value = newValue;
        for (Binding binding : new ArrayList<>(observers.values())) {
            binding.deliver();
        }
    }

    public void observe(LifecycleOwner owner, Observer observer) {
        // A repeated observer is ignored even with another owner, while AndroidX throws
        // IllegalArgumentException for the same observer with a different lifecycle.
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED || observers.containsKey(observer)) {
            return;
        }
        Binding binding = new Binding(observer);
        observers.put(observer, binding);
        owner.getLifecycle().addObserver(binding);
    }

    private final class Binding implements LifecycleEventObserver {
        final Observer observer;
        boolean active;
        int lastVersion = -1;

        Binding(Observer observer) {
            this.observer = observer;
        }

        @Override
        public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
            Lifecycle.State state = owner.getLifecycle().getCurrentState();
            if (state == Lifecycle.State.DESTROYED) {
                observers.remove(observer);
                owner.getLifecycle().removeObserver(this);
                return;
            }
            active = state.isAtLeast(Lifecycle.State.STARTED);
            deliver();
        }

        void deliver() {
            if (active && lastVersion < version) {
                lastVersion = version;
                observer.onChanged(value);
            }
        }
    }
}
