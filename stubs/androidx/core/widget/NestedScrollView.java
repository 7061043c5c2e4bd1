/* Stand-in for androidx.core NestedScrollView (not available here): only the members this project calls.
 * A vertical ScrollView that also tells a NestedScrollView.OnScrollChangeListener of scrolling. As with a nested
 * scrolling child (a RecyclerView) in the real one, a view under the finger that can still scroll the drag's way
 * scrolls first; the page takes the drag once it can't. */
package androidx.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class NestedScrollView extends ScrollView {
    private OnScrollChangeListener mListener;
    private float mDownX, mDownY;

    public NestedScrollView(Context context) {
        super(context);
    }

    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener l) {
        mListener = l;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) mListener.onScrollChange(this, l, t, oldl, oldt);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() != mDownY
                && scrollsUnder(this, mDownX, mDownY, ev.getY() < mDownY ? 1 : -1)) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /** Whether a view under the point (in the group's coordinates) can scroll vertically in the direction. */
    private static boolean scrollsUnder(ViewGroup group, float x, float y, int direction) {
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View c = group.getChildAt(i);
            float cx = x + group.getScrollX() - c.getLeft(), cy = y + group.getScrollY() - c.getTop();
            if (c.getVisibility() == VISIBLE && cx >= 0 && cy >= 0 && cx < c.getWidth() && cy < c.getHeight()
                    && (c.canScrollVertically(direction) || c instanceof ViewGroup && scrollsUnder((ViewGroup) c, cx, cy, direction))) {
                return true;
            }
        }
        return false;
    }

    public interface OnScrollChangeListener {
        void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }
}
