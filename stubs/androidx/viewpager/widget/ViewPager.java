/* Stand-in for androidx.viewpager ViewPager (not available here): only the members this project calls.
 * Keeps the adapter's pages within the offscreen limit of the current one as children, side by side one
 * page width apart, and scrolls to the current page. A sideways drag of a quarter page turns the page. */
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0, SCROLL_STATE_DRAGGING = 1, SCROLL_STATE_SETTLING = 2;
    private PagerAdapter mAdapter;
    private int mCurItem, mOffscreenPageLimit = 1, mPageMargin;
    /** Page objects from instantiateItem, by position. */
    private final List<Object[]> mItems = new ArrayList<>();
    private final List<OnPageChangeListener> mListeners = new ArrayList<>();
    private OnPageChangeListener mListener;
    private PageTransformer mPageTransformer;
    private float mDownX, mDownY;
    private boolean mDragging;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
            mAdapter.startUpdate(this);
            for (Object[] ii : mItems) mAdapter.destroyItem(this, (Integer) ii[0], ii[1]);
            mAdapter.finishUpdate(this);
            mItems.clear();
        }
        mAdapter = adapter;
        mCurItem = 0;
        scrollTo(0, 0);
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
            populate();
        }
        requestLayout();
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * smoothScroll is ignored and the pager jumps straight to the page; the library animates the
     * scroll when it is true.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (mAdapter == null || mAdapter.getCount() <= 0) return;
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        boolean changed = item != mCurItem;
        mCurItem = item;
        populate();
        scrollTo(item * pageStep(), 0);
        requestLayout();
        for (OnPageChangeListener l : listeners()) {
            if (changed) l.onPageSelected(item);
            l.onPageScrolled(item, 0, 0);
        }
    }

    public void setOffscreenPageLimit(int limit) {
        mOffscreenPageLimit = Math.max(1, limit);
        populate();
    }

    public int getOffscreenPageLimit() {
        return mOffscreenPageLimit;
    }

    public void setPageMargin(int marginPixels) {
        mPageMargin = marginPixels;
        requestLayout();
    }

    public int getPageMargin() {
        return mPageMargin;
    }

    /**
     * reverseDrawingOrder is ignored, so pages draw in child order; the library uses this flag to
     * set the order in which pages draw.
     */
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        mPageTransformer = transformer;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.add(listener);
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.remove(listener);
    }

    public void clearOnPageChangeListeners() {
        mListeners.clear();
    }

    @Deprecated
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mListener = listener;
    }

    private List<OnPageChangeListener> listeners() {
        List<OnPageChangeListener> all = new ArrayList<>(mListeners);
        if (mListener != null) all.add(mListener);
        return all;
    }

    private int pageStep() {
        return getWidth() + mPageMargin;
    }

    private void dataSetChanged() {
        mAdapter.startUpdate(this);
        for (Object[] ii : new ArrayList<>(mItems)) {
            int p = mAdapter.getItemPosition(ii[1]);
            if (p == PagerAdapter.POSITION_NONE) {
                mItems.remove(ii);
                mAdapter.destroyItem(this, (Integer) ii[0], ii[1]);
            } else if (p >= 0) ii[0] = p;
        }
        mAdapter.finishUpdate(this);
        if (mCurItem >= mAdapter.getCount()) mCurItem = Math.max(0, mAdapter.getCount() - 1);
        populate();
        requestLayout();
    }

    /** Makes the pages near the current one and drops the others. */
    private void populate() {
        if (mAdapter == null) return;
        int count = mAdapter.getCount(), from = Math.max(0, mCurItem - mOffscreenPageLimit), to = Math.min(count - 1, mCurItem + mOffscreenPageLimit);
        mAdapter.startUpdate(this);
        for (Object[] ii : new ArrayList<>(mItems)) {
            int p = (Integer) ii[0];
            if (p < from || p > to) {
                mItems.remove(ii);
                mAdapter.destroyItem(this, p, ii[1]);
            }
        }
        for (int p = from; p <= to; p++)
            if (item(p) == null) mItems.add(new Object[]{p, mAdapter.instantiateItem(this, p)});
        Object cur = item(mCurItem);
        if (cur != null) mAdapter.setPrimaryItem(this, mCurItem, cur);
        mAdapter.finishUpdate(this);
    }

    private Object item(int position) {
        for (Object[] ii : mItems) if ((Integer) ii[0] == position) return ii[1];
        return null;
    }

    private int positionOf(View child) {
        for (Object[] ii : mItems) if (mAdapter.isViewFromObject(child, ii[1])) return (Integer) ii[0];
        return -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getDefaultSize(0, widthMeasureSpec), h = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(w, h);
        int cw = MeasureSpec.makeMeasureSpec(Math.max(0, w - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int ch = MeasureSpec.makeMeasureSpec(Math.max(0, h - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY);
        // The adapter's getPageWidth is never consulted, so every page takes the full inner width;
        // the library sizes each page by that fraction.
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).measure(cw, ch);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int step = r - l + mPageMargin;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            int p = Math.max(0, positionOf(c)), x = getPaddingLeft() + p * step;
            c.layout(x, getPaddingTop(), x + c.getMeasuredWidth(), getPaddingTop() + c.getMeasuredHeight());
        }
        if (!mDragging) scrollTo(mCurItem * step, 0);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mPageTransformer == null || getWidth() == 0) return;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            mPageTransformer.transformPage(c, (float) (c.getLeft() - getPaddingLeft() - l) / getWidth());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mDragging = false;
            return false;
        }
        float dx = Math.abs(ev.getX() - mDownX);
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && dx > ViewConfiguration.get(getContext()).getScaledTouchSlop() && dx > Math.abs(ev.getY() - mDownY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mAdapter == null || mAdapter.getCount() == 0) return false;
        float dx = ev.getX() - mDownX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    mDragging = true;
                    for (OnPageChangeListener l : listeners()) l.onPageScrollStateChanged(SCROLL_STATE_DRAGGING);
                }
                int x = Math.max(0, Math.min((int) (mCurItem * pageStep() - dx), (mAdapter.getCount() - 1) * pageStep()));
                scrollTo(x, 0);
                for (OnPageChangeListener l : listeners())
                    l.onPageScrolled(x / Math.max(1, pageStep()), (float) (x % Math.max(1, pageStep())) / Math.max(1, pageStep()), x % Math.max(1, pageStep()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = mDragging;
                mDragging = false;
                int next = mCurItem;
                // The page turns only on drag distance past a quarter of the width; the library
                // also weighs fling velocity from a VelocityTracker.
                if (wasDragging && Math.abs(dx) > getWidth() / 4f) next += dx < 0 ? 1 : -1;
                setCurrentItem(next, true);
                // The state goes straight from dragging to idle, so SCROLL_STATE_SETTLING is never
                // reported; the library reports settling while the page animates into place.
                if (wasDragging) for (OnPageChangeListener l : listeners()) l.onPageScrollStateChanged(SCROLL_STATE_IDLE);
                return true;
        }
        return false;
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public static class SimpleOnPageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    public interface PageTransformer {
        void transformPage(View page, float position);
    }
}
