/* Stand-in for androidx RecyclerView's DefaultItemAnimator (not available here). No animations are run. */
package androidx.recyclerview.widget;

public class DefaultItemAnimator extends SimpleItemAnimator {
}
