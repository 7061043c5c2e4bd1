/* Stand-in for androidx.lifecycle LifecycleOwner (not available here). */
package androidx.lifecycle;

public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
