/* Stand-in for androidx RecyclerView's LinearSmoothScroller (not available here): only the members this
 * project calls. The layout manager's startSmoothScroll jumps to the target position. */
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearSmoothScroller extends RecyclerView.SmoothScroller {
    public LinearSmoothScroller(Context context) {
    }
}
