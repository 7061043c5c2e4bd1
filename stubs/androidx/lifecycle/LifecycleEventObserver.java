/* Stand-in for androidx.lifecycle LifecycleEventObserver (not available here). */
package androidx.lifecycle;

public interface LifecycleEventObserver extends LifecycleObserver {
    void onStateChanged(LifecycleOwner source, Lifecycle.Event event);
}
