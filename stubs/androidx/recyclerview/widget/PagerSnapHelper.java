/* Stand-in for androidx RecyclerView's PagerSnapHelper (not available here): only the members this
 * project calls. When a drag ends, the item nearest the middle of the list is scrolled to the start. */
package androidx.recyclerview.widget;

import android.view.View;

public class PagerSnapHelper {
    public void attachToRecyclerView(RecyclerView rv) {
        if (rv == null) return;
        rv.mOnDragEnd = () -> {
            RecyclerView.LayoutManager lm = rv.getLayoutManager();
            if (lm == null) return;
            int mid = lm.vertical() ? rv.getHeight() / 2 : rv.getWidth() / 2, best = RecyclerView.NO_POSITION, dist = Integer.MAX_VALUE;
            for (int i = 0; i < rv.getChildCount(); i++) {
                View c = rv.getChildAt(i);
                int d = Math.abs((lm.vertical() ? c.getTop() + c.getBottom() : c.getLeft() + c.getRight()) / 2 - mid);
                if (d < dist) {
                    dist = d;
                    best = rv.getChildAdapterPosition(c);
                }
            }
            if (best != RecyclerView.NO_POSITION) rv.scrollToPosition(best);
        };
    }
}
