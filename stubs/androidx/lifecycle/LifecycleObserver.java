/* Stand-in for androidx.lifecycle LifecycleObserver (not available here): a marker. */
package androidx.lifecycle;

public interface LifecycleObserver {
}
