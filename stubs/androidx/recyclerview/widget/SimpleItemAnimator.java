/* Stand-in for androidx RecyclerView's SimpleItemAnimator (not available here): only the members this
 * project calls. No animations are run. */
package androidx.recyclerview.widget;

public abstract class SimpleItemAnimator extends RecyclerView.ItemAnimator {
    private boolean mSupportsChangeAnimations = true;

    public void setSupportsChangeAnimations(boolean supportsChangeAnimations) {
        mSupportsChangeAnimations = supportsChangeAnimations;
    }

    public boolean getSupportsChangeAnimations() {
        return mSupportsChangeAnimations;
    }
}
