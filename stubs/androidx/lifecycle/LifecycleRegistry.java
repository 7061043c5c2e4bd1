/* Stand-in for androidx.lifecycle LifecycleRegistry (not available here): holds the owner's state and tells
 * LifecycleEventObserver observers of each event. */
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class LifecycleRegistry extends Lifecycle {
    private final LifecycleOwner mOwner;
    private final List<LifecycleObserver> mObservers = new ArrayList<>();
    private State mState = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        mOwner = owner;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        // A new observer gets no events for states already reached; the library replays them up to
        // the current state.
        mObservers.add(observer);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        mObservers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return mState;
    }

    public void handleLifecycleEvent(Event event) {
        switch (event) {
            case ON_CREATE: case ON_STOP: mState = State.CREATED; break;
            case ON_START: case ON_PAUSE: mState = State.STARTED; break;
            case ON_RESUME: mState = State.RESUMED; break;
            case ON_DESTROY: mState = State.DESTROYED; break;
            default: break;
        }
        for (LifecycleObserver o : new ArrayList<>(mObservers))
            if (o instanceof LifecycleEventObserver) ((LifecycleEventObserver) o).onStateChanged(mOwner, event);
    }
}
