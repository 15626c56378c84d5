// Stand-in for androidx LifecycleRegistry: the lifecycle state its activity drives, dispatched to observers.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Observers (plain {@code @OnLifecycleEvent} classes included, through Lifecycling) get every event
 * that moves them to the registry's state, also the ones that happened before they were added.
 */
public class LifecycleRegistry extends Lifecycle {

    /** The observers, each with the state it has been brought to. */
    private final Map<LifecycleObserver, ObserverState> mObserverMap = new LinkedHashMap<>();

    final LifecycleOwner owner;
    State state = State.INITIALIZED;

    /** The host is the activity, a LifecycleOwner. */
    public LifecycleRegistry(Object host) {
        owner = (LifecycleOwner) host;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        ObserverState entry = new ObserverState(observer);
        // Adding an observer that is already present replaces its entry and replays its events
        // from the start, whereas androidx ignores a second add.
        mObserverMap.put(observer, entry);
        sync(entry);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        mObserverMap.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    /**
     * Moves the registry to the event's state and brings every observer along. An observer may
     * remove itself or others on the way (views detach while the activity is destroyed); a removed
     * one gets no further event.
     */
    public void handleLifecycleEvent(Event event) {
        state = event.getTargetState();
        // Observers are brought along in the order they were added, also when the state moves
        // down; androidx moves observers down in reverse order.
        for (ObserverState entry : new ArrayList<>(mObserverMap.values())) {
            sync(entry);
        }
    }

    void sync(ObserverState entry) {
        while (entry.state.compareTo(state) < 0 && mObserverMap.get(entry.key) == entry) {
            Event event = Event.upFrom(entry.state);
            entry.state = event.getTargetState();
            entry.observer.onStateChanged(owner, event);
        }
        while (entry.state.compareTo(state) > 0 && mObserverMap.get(entry.key) == entry) {
            Event event = Event.downFrom(entry.state);
            entry.state = event.getTargetState();
            entry.observer.onStateChanged(owner, event);
        }
    }

    /** One observer and the state it has been brought to. */
    public static final class ObserverState {
        final LifecycleObserver key;
        final LifecycleEventObserver observer;
        State state = State.INITIALIZED;

        ObserverState(LifecycleObserver key) {
            this.key = key;
            this.observer = Lifecycling.lifecycleEventObserver(key);
        }
    }
}
