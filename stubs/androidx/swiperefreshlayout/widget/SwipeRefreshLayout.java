/* Stand-in for androidx.swiperefreshlayout SwipeRefreshLayout (not available here): only the members this
 * project calls. Holds one content view; pulling it down from its top by 64dp starts a refresh, shown by a
 * spinner at the top until setRefreshing(false). */
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

public class SwipeRefreshLayout extends ViewGroup {
    private final ProgressBar mSpinner;
    private OnRefreshListener mListener;
    private boolean mRefreshing;
    private float mDownY;
    private final int mTrigger;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTrigger = (int) (64 * getResources().getDisplayMetrics().density);
        mSpinner = new ProgressBar(context);
        mSpinner.setIndeterminate(true);
        mSpinner.setVisibility(GONE);
        addView(mSpinner);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /**
     * Shows or hides the spinner at once, with no animation; the library's widget animates the
     * spinner in and out.
     */
    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        mSpinner.setVisibility(refreshing ? VISIBLE : GONE);
        mSpinner.bringToFront();
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * Only the first resource is used; the library cycles the spinner through every color given.
     */
    public void setColorSchemeResources(int... colorResIds) {
        if (colorResIds.length > 0) setColorSchemeColors(getContext().getColor(colorResIds[0]));
    }

    /**
     * Only the first color tints the spinner here; the library's widget cycles through all the
     * colors passed.
     */
    public void setColorSchemeColors(int... colors) {
        if (colors.length > 0) mSpinner.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
    }

    private View target() {
        for (int i = 0; i < getChildCount(); i++) if (getChildAt(i) != mSpinner) return getChildAt(i);
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getDefaultSize(0, widthMeasureSpec), h = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(w, h);
        View t = target();
        if (t != null) t.measure(MeasureSpec.makeMeasureSpec(Math.max(0, w - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(0, h - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY));
        measureChild(mSpinner, widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View target = target();
        if (target != null) target.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + target.getMeasuredWidth(), getPaddingTop() + target.getMeasuredHeight());
        int sw = mSpinner.getMeasuredWidth(), x = (r - l - sw) / 2, y = mTrigger / 4;
        mSpinner.layout(x, y, x + sw, y + mSpinner.getMeasuredHeight());
    }

    private boolean canChildScrollUp() {
        View t = target();
        return t != null && t.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing || canChildScrollUp()) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) mDownY = ev.getY();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - mDownY > mTrigger / 4f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing) return false;
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) mDownY = ev.getY();
        if (action == MotionEvent.ACTION_UP && ev.getY() - mDownY >= mTrigger) {
            setRefreshing(true);
            if (mListener != null) mListener.onRefresh();
        }
        return true;
    }
}
