/* Stand-in for androidx RecyclerView's StaggeredGridLayoutManager (not available here): only the members
 * this project calls. Laid out as an even grid of spanCount cells a line (lines as high as their tallest item). */
package androidx.recyclerview.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL, VERTICAL = RecyclerView.VERTICAL;
    public static final int GAP_HANDLING_NONE = 0, GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS = 2;
    private int mSpanCount, mOrientation, mGapStrategy = GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        mSpanCount = Math.max(1, spanCount);
        mOrientation = orientation;
    }

    @Override
    boolean ownLayout() {
        return false;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    boolean vertical() {
        return mOrientation == VERTICAL;
    }

    @Override
    int spans() {
        return mSpanCount;
    }

    public int getSpanCount() {
        return mSpanCount;
    }

    public void setGapStrategy(int gapStrategy) {
        mGapStrategy = gapStrategy;
    }

    public int getGapStrategy() {
        return mGapStrategy;
    }
}
