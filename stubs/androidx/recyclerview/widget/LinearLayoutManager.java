/* Stand-in for androidx RecyclerView's LinearLayoutManager (not available here): only the members this
 * project calls. Items stand in one column (VERTICAL) or one row (HORIZONTAL); RecyclerView places them. */
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import java.util.List;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL, VERTICAL = RecyclerView.VERTICAL;
    private int mOrientation;
    private boolean mReverseLayout, mStackFromEnd;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        mOrientation = orientation;
        mReverseLayout = reverseLayout;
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

    public int getOrientation() {
        return mOrientation;
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
        if (mRecyclerView != null) mRecyclerView.requestLayout();
    }

    /** Kept for callers; items are still laid out from the start. */
    public void setReverseLayout(boolean reverseLayout) {
        mReverseLayout = reverseLayout;
    }

    public boolean getReverseLayout() {
        return mReverseLayout;
    }

    /** Kept for callers; items are still laid out from the start. */
    public void setStackFromEnd(boolean stackFromEnd) {
        mStackFromEnd = stackFromEnd;
    }

    public boolean getStackFromEnd() {
        return mStackFromEnd;
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        if (mRecyclerView == null) return;
        mRecyclerView.scrollToPosition(position);
        // A positive offset is dropped, so the item can only start at or above the top; the
        // library places it that many pixels in from the start.
        mRecyclerView.mFirstOffset = Math.min(0, offset);
    }

    public PointF computeScrollVectorForPosition(int targetPosition) {
        if (getChildCount() == 0) return null;
        int first = mRecyclerView.mFirst;
        float d = targetPosition < first ? -1 : 1;
        return vertical() ? new PointF(0, d) : new PointF(d, 0);
    }

    public int findFirstVisibleItemPosition() {
        // Padding is not left out of the visible area here, unlike the library, which counts only
        // what lies inside it.
        List<Integer> v = visible(false);
        return v.isEmpty() ? RecyclerView.NO_POSITION : v.get(0);
    }

    public int findLastVisibleItemPosition() {
        List<Integer> v = visible(false);
        return v.isEmpty() ? RecyclerView.NO_POSITION : v.get(v.size() - 1);
    }

    public int findFirstCompletelyVisibleItemPosition() {
        List<Integer> v = visible(true);
        return v.isEmpty() ? RecyclerView.NO_POSITION : v.get(0);
    }

    public int findLastCompletelyVisibleItemPosition() {
        List<Integer> v = visible(true);
        return v.isEmpty() ? RecyclerView.NO_POSITION : v.get(v.size() - 1);
    }
}
