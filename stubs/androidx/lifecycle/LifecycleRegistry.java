// Stands in for AndroidX LifecycleRegistry (lifecycle-runtime, not served): the lifecycle that activities and fragments move.
package androidx.lifecycle;

import java.util.ArrayList;

/** Holds a state and brings every observer through the events up or down to it, in order. */
public class LifecycleRegistry extends Lifecycle {
    private final LifecycleOwner owner;
    private final ArrayList<LifecycleEventObserver> observers = new ArrayList<>();
    private final ArrayList<State> observerStates = new ArrayList<>();
    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (observers.contains(observer)) {
            return;
        }
        // Observers other than LifecycleEventObserver fail here with ClassCastException, unlike
        // AndroidX, which also adapts DefaultLifecycleObserver.
        observers.add((LifecycleEventObserver) observer);
        observerStates.add(state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED);
        sync((LifecycleEventObserver) observer);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        int index = observers.indexOf(observer);
        if (index >= 0) {
            observers.remove(index);
            observerStates.remove(index);
        }
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    /**
     * No main-thread check is made, unlike AndroidX, which throws when this is called off the main
     * thread.
     */
    public void handleLifecycleEvent(Event event) {
        state = event.getTargetState();
        for (LifecycleEventObserver observer : new ArrayList<>(observers)) {
            sync(observer);
        }
    }

    private void sync(LifecycleEventObserver observer) {
        int index;
        while ((index = observers.indexOf(observer)) >= 0 && observerStates.get(index) != state) {
            State current = observerStates.get(index);
            Event event = current.compareTo(state) < 0 ? Event.upFrom(current) : Event.downFrom(current);
            if (event == null) {
                return;
            }
            observerStates.set(index, event.getTargetState());
            observer.onStateChanged(owner, event);
        }
    }
}
