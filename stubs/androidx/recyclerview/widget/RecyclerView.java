/* Stand-in for androidx RecyclerView (androidx.recyclerview, not available here): only the members this
 * project calls. It binds one holder per item in view and places them in rows, columns or a grid as its
 * LayoutManager says; notify* calls rebind; scrolling moves the first shown item. No animations. */
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0, VERTICAL = 1, NO_POSITION = -1;
    public static final long NO_ID = -1;
    public static final int SCROLL_STATE_IDLE = 0, SCROLL_STATE_DRAGGING = 1, SCROLL_STATE_SETTLING = 2;

    Adapter mAdapter;
    LayoutManager mLayout;
    private ItemAnimator mItemAnimator = new DefaultItemAnimator();
    final List<ItemDecoration> mDecorations = new ArrayList<>();
    private final List<OnScrollListener> mScrollListeners = new ArrayList<>();
    private final List<OnItemTouchListener> mTouchListeners = new ArrayList<>();
    private OnScrollListener mScrollListener;
    /** Holders in view by adapter position, and detached ones by view type. */
    SparseArray<ViewHolder> mShown = new SparseArray<>();
    private final SparseArray<List<ViewHolder>> mPool = new SparseArray<>();
    /** First shown item (start of its line) and where its line starts (zero or less). */
    int mFirst, mFirstOffset, mLast = -1;
    private int mContentEnd, mScrollState, mLastTouch, mDownTouch;
    final State mState = new State();
    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override public void onChanged() { markAll(null); }
        @Override public void onItemRangeChanged(int start, int count, Object payload) {
            for (int i = start; i < start + count; i++) {
                ViewHolder h = mShown.get(i);
                if (h != null) h.stale(payload);
            }
            requestLayout();
        }
        // Inserts, removes and moves rebind every shown holder in full without shifting positions;
        // the library offsets the shown holders' positions and animates the change.
        @Override public void onItemRangeInserted(int start, int count) { markAll(null); }
        @Override public void onItemRangeRemoved(int start, int count) { markAll(null); }
        @Override public void onItemRangeMoved(int from, int to, int count) { markAll(null); }
    };

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs == null) return;
        String lm = null;
        int spans = 1, orientation = VERTICAL;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String n = attrs.getAttributeName(i);
            if ("layoutManager".equals(n)) lm = attrs.getAttributeValue(i);
            else if ("spanCount".equals(n)) spans = attrs.getAttributeIntValue(i, 1);
            else if ("orientation".equals(n)) orientation = attrs.getAttributeIntValue(i, VERTICAL);
        }
        // Any other manager class name gives a LinearLayoutManager, where the library creates the
        // named class by reflection; reverseLayout and stackFromEnd attributes are not read here.
        if (lm != null && lm.endsWith("GridLayoutManager")) setLayoutManager(new GridLayoutManager(context, spans, orientation, false));
        else if (lm != null) setLayoutManager(new LinearLayoutManager(context, orientation, false));
    }

    private void markAll(Object payload) {
        for (int i = 0; i < mShown.size(); i++) mShown.valueAt(i).stale(payload);
        requestLayout();
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
            mAdapter.onDetachedFromRecyclerView(this);
        }
        for (int i = 0; i < mShown.size(); i++) removeView(mShown.valueAt(i).itemView);
        mShown.clear();
        mPool.clear();
        mFirst = mFirstOffset = 0;
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
            adapter.onAttachedToRecyclerView(this);
        }
        requestLayout();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (mLayout != null) mLayout.mRecyclerView = null;
        mLayout = layout;
        // A manager already set on another list is taken over here; the library throws
        // IllegalArgumentException for one already attached to a RecyclerView.
        if (layout != null) layout.mRecyclerView = this;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    /**
     * Ignored; the library uses it to skip a new layout on some adapter changes, but here every
     * change asks for one.
     */
    public void setHasFixedSize(boolean fixed) {
    }

    public void setItemAnimator(ItemAnimator animator) {
        mItemAnimator = animator;
    }

    public ItemAnimator getItemAnimator() {
        return mItemAnimator;
    }

    public void addItemDecoration(ItemDecoration decor) {
        mDecorations.add(decor);
        setWillNotDraw(false);
        requestLayout();
    }

    public void removeItemDecoration(ItemDecoration decor) {
        mDecorations.remove(decor);
        requestLayout();
    }

    public int getItemDecorationCount() {
        return mDecorations.size();
    }

    public void addOnScrollListener(OnScrollListener l) {
        mScrollListeners.add(l);
    }

    public void removeOnScrollListener(OnScrollListener l) {
        mScrollListeners.remove(l);
    }

    public void clearOnScrollListeners() {
        mScrollListeners.clear();
    }

    @Deprecated
    public void setOnScrollListener(OnScrollListener l) {
        mScrollListener = l;
    }

    public void addOnItemTouchListener(OnItemTouchListener l) {
        mTouchListeners.add(l);
    }

    public void removeOnItemTouchListener(OnItemTouchListener l) {
        mTouchListeners.remove(l);
    }

    public int getScrollState() {
        return mScrollState;
    }

    void setScrollState(int state) {
        if (state == mScrollState) return;
        mScrollState = state;
        for (OnScrollListener l : listeners()) l.onScrollStateChanged(this, state);
    }

    private List<OnScrollListener> listeners() {
        List<OnScrollListener> all = new ArrayList<>(mScrollListeners);
        if (mScrollListener != null) all.add(mScrollListener);
        return all;
    }

    // ---- positions and holders

    public ViewHolder getChildViewHolder(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        // A view under another parent is not refused; the library throws IllegalArgumentException
        // for a view that is not its direct child.
        return lp instanceof LayoutParams ? ((LayoutParams) lp).mViewHolder : null;
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder h = getChildViewHolder(child);
        return h == null ? NO_POSITION : h.mPosition;
    }

    public int getChildLayoutPosition(View child) {
        // Layout and adapter positions are the same here; in the library they can differ until a
        // pending change has been laid out.
        return getChildAdapterPosition(child);
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        ViewHolder h = mShown.get(position);
        return h != null && h.itemView.getParent() == this ? h : null;
    }

    public ViewHolder findViewHolderForLayoutPosition(int position) {
        return findViewHolderForAdapterPosition(position);
    }

    public ViewHolder findContainingViewHolder(View view) {
        while (view != null && view.getParent() != this)
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        return view == null ? null : getChildViewHolder(view);
    }

    public View findChildViewUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View c = getChildAt(i);
            if (x >= c.getLeft() && x < c.getRight() && y >= c.getTop() && y < c.getBottom()) return c;
        }
        return null;
    }

    // ---- scrolling

    public void scrollToPosition(int position) {
        mFirst = Math.max(0, position);
        mFirstOffset = 0;
        requestLayout();
        for (OnScrollListener l : listeners()) l.onScrolled(this, 0, 0);
    }

    public void smoothScrollToPosition(int position) {
        if (mLayout != null) mLayout.smoothScrollToPosition(this, mState, position);
    }

    public void smoothScrollBy(int dx, int dy) {
        // Jumps at once; the library animates the scroll.
        scrollBy(dx, dy);
    }

    @Override
    public void scrollBy(int dx, int dy) {
        if (mLayout == null || mAdapter == null) return;
        if (mLayout.ownLayout()) {
            int cx = dx != 0 && mLayout.canScrollHorizontally() ? mLayout.scrollHorizontallyBy(dx, mRecycler, mState) : 0;
            int cy = dy != 0 && mLayout.canScrollVertically() ? mLayout.scrollVerticallyBy(dy, mRecycler, mState) : 0;
            invalidate();
            for (OnScrollListener l : listeners()) l.onScrolled(this, cx, cy);
            return;
        }
        boolean vertical = mLayout.vertical();
        int d = vertical ? dy : dx;
        if (d == 0) return;
        mFirstOffset -= d;
        stepBack(crossSize(), mShown);
        layoutNow();
        // Reports the asked distance even where the list stopped at its start or end; the library
        // reports only the distance scrolled.
        for (OnScrollListener l : listeners()) l.onScrolled(this, vertical ? 0 : d, vertical ? d : 0);
    }

    /** Moves the anchor to earlier lines while the first line starts below the top. */
    private void stepBack(int cross, SparseArray<ViewHolder> from) {
        while (mFirstOffset > 0 && mFirst > 0) {
            int s = mLayout.lineStart(mFirst - 1);
            mFirstOffset -= layoutLine(s, 0, cross, from);
            mFirst = s;
        }
        if (mFirstOffset > 0) mFirstOffset = 0;
    }

    private void layoutNow() {
        if (getWidth() == 0 && getHeight() == 0) {
            requestLayout();
            return;
        }
        onLayout(false, getLeft(), getTop(), getRight(), getBottom());
        invalidate();
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return mLayout != null && mLayout.vertical() && canScroll(direction, getHeight() - getPaddingBottom());
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return mLayout != null && !mLayout.vertical() && canScroll(direction, getWidth() - getPaddingRight());
    }

    private boolean canScroll(int direction, int end) {
        if (direction < 0) return mFirst > 0 || mFirstOffset < 0;
        return mAdapter != null && (mLast < mAdapter.getItemCount() - 1 || mContentEnd > end);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        for (OnItemTouchListener l : mTouchListeners)
            if (l.onInterceptTouchEvent(this, e)) return true;
        int at = mLayout != null && mLayout.vertical() ? (int) e.getY() : (int) e.getX();
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) mDownTouch = mLastTouch = at;
        return e.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(at - mDownTouch) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Each item touch listener gets every event, whether or not it intercepted; the library
        // sends the later events of a gesture only to the listener that intercepted.
        for (OnItemTouchListener l : mTouchListeners) l.onTouchEvent(this, e);
        if (mLayout == null) return false;
        int at = mLayout.vertical() ? (int) e.getY() : (int) e.getX();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownTouch = mLastTouch = at;
                return true;
            case MotionEvent.ACTION_MOVE:
                setScrollState(SCROLL_STATE_DRAGGING);
                if (mLayout.vertical()) scrollBy(0, mLastTouch - at);
                else scrollBy(mLastTouch - at, 0);
                mLastTouch = at;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mScrollState == SCROLL_STATE_DRAGGING && mOnDragEnd != null) mOnDragEnd.run();
                // No fling follows a release, so the state goes straight to idle and
                // SCROLL_STATE_SETTLING is never set here; the library flings by the release
                // velocity.
                setScrollState(SCROLL_STATE_IDLE);
                return true;
        }
        return false;
    }

    /** Set by a SnapHelper: runs when a drag ends. */
    Runnable mOnDragEnd;

    // ---- layout

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mLayout != null && mLayout.ownLayout()) { // a size not given exactly is what the manager's layout takes
            mLayout.mWidth = MeasureSpec.getSize(widthSpec);
            mLayout.mHeight = MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED ? 0 : MeasureSpec.getSize(heightSpec);
            int w = getDefaultSize(getSuggestedMinimumWidth(), widthSpec), h = mLayout.mHeight;
            if (MeasureSpec.getMode(heightSpec) != MeasureSpec.EXACTLY) {
                layoutByManager();
                int bottom = 0;
                for (int i = 0; i < getChildCount(); i++) {
                    View c = getChildAt(i);
                    bottom = Math.max(bottom, c.getBottom() + ((MarginLayoutParams) c.getLayoutParams()).bottomMargin);
                }
                h = Math.max(getSuggestedMinimumHeight(), bottom + getPaddingBottom());
                if (MeasureSpec.getMode(heightSpec) == MeasureSpec.AT_MOST) h = Math.min(h, MeasureSpec.getSize(heightSpec));
            }
            setMeasuredDimension(w, h);
            return;
        }
        int w = MeasureSpec.getSize(widthSpec), h = MeasureSpec.getSize(heightSpec);
        boolean vertical = mLayout == null || mLayout.vertical();
        int mainSpec = vertical ? heightSpec : widthSpec, crossSpec = vertical ? widthSpec : heightSpec;
        int main = MeasureSpec.getSize(mainSpec), cross = MeasureSpec.getSize(crossSpec);
        if (MeasureSpec.getMode(crossSpec) == MeasureSpec.UNSPECIFIED) cross = (1 << 30) - 1; // unbounded across (a row list in a scroll view)
        int pad = vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int crossPad = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        if (MeasureSpec.getMode(mainSpec) != MeasureSpec.EXACTLY) {
            boolean limited = MeasureSpec.getMode(mainSpec) == MeasureSpec.AT_MOST;
            int content = fill(cross - crossPad, main - pad, limited) + pad;
            main = limited ? Math.min(content, main) : content;
        } else if (MeasureSpec.getMode(crossSpec) != MeasureSpec.EXACTLY) {
            fill(cross - crossPad, main - pad, true); // the items' own size across gives the list's
        }
        if (MeasureSpec.getMode(crossSpec) != MeasureSpec.EXACTLY) {
            int max = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View c = getChildAt(i);
                max = Math.max(max, vertical ? c.getMeasuredWidth() + getPaddingLeft() + getPaddingRight()
                        : c.getMeasuredHeight() + getPaddingTop() + getPaddingBottom());
            }
            cross = MeasureSpec.getMode(crossSpec) == MeasureSpec.AT_MOST ? Math.min(max, cross) : max;
        }
        w = vertical ? cross : main;
        h = vertical ? main : cross;
        setMeasuredDimension(Math.max(w, getSuggestedMinimumWidth()), Math.max(h, getSuggestedMinimumHeight()));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mLayout != null && mLayout.ownLayout()) {
            mLayout.mWidth = r - l;
            mLayout.mHeight = b - t;
            layoutByManager();
            return;
        }
        boolean vertical = mLayout == null || mLayout.vertical();
        int main = vertical ? b - t - getPaddingTop() - getPaddingBottom() : r - l - getPaddingLeft() - getPaddingRight();
        fill(crossSize(r - l, b - t), main, true);
        for (int i = 0; i < mShown.size(); i++) {
            ViewHolder h = mShown.valueAt(i);
            View v = h.itemView;
            int x = getPaddingLeft() + (vertical ? h.mCross : h.mMain), y = getPaddingTop() + (vertical ? h.mMain : h.mCross);
            v.layout(x, y, x + v.getMeasuredWidth(), y + v.getMeasuredHeight());
        }
    }

    private int crossSize() {
        return crossSize(getWidth(), getHeight());
    }

    private int crossSize(int w, int h) {
        return mLayout == null || mLayout.vertical() ? w - getPaddingLeft() - getPaddingRight() : h - getPaddingTop() - getPaddingBottom();
    }

    /** Binds and measures the items that fit in {@code main} pixels (all when not limited); returns their extent. */
    private int fill(int cross, int main, boolean limited) {
        SparseArray<ViewHolder> old = mShown;
        mShown = new SparseArray<>();
        int count = mAdapter == null || mLayout == null ? 0 : mAdapter.getItemCount();
        mState.mItemCount = count;
        int pos = 0, at = 0;
        if (count > 0) {
            if (mFirst >= count) mFirst = mFirstOffset = 0;
            mFirst = mLayout.lineStart(mFirst);
            for (int pass = 0; pass < 2; pass++) {
                pos = mFirst;
                at = mFirstOffset;
                while (pos < count && (!limited || at < main)) {
                    int extent = layoutLine(pos, at, cross, old);
                    int next = mLayout.lineEnd(pos, count);
                    if (at + extent <= 0 && next < count && limited) {
                        mFirst = next;
                        mFirstOffset = at + extent;
                    }
                    at += extent;
                    pos = next;
                }
                if (!limited || pos < count || at >= main || (mFirst == 0 && mFirstOffset == 0)) break;
                mFirstOffset += main - at; // the end came into view: pull back so the last item ends at the bottom
                for (int i = 0; i < mShown.size(); i++) keep(old, mShown.keyAt(i), mShown.valueAt(i));
                mShown.clear();
                stepBack(cross, old);
                for (int i = 0; i < mShown.size(); i++) keep(old, mShown.keyAt(i), mShown.valueAt(i));
                mShown.clear();
            }
        }
        mLast = pos - 1;
        mContentEnd = at;
        recycleRest(old);
        return at - mFirstOffset;
    }

    private void keep(SparseArray<ViewHolder> into, int position, ViewHolder h) {
        ViewHolder o = into.get(position);
        if (o != null && o != h) recycle(o);
        into.put(position, h);
    }

    /** Takes out and pools the holders of {@code old} that are no longer shown. */
    private void recycleRest(SparseArray<ViewHolder> old) {
        for (int i = 0; i < old.size(); i++) {
            ViewHolder h = old.valueAt(i);
            if (mShown.get(old.keyAt(i)) != h) recycle(h);
        }
    }

    void recycle(ViewHolder h) {
        // onViewDetachedFromWindow is not called when the view is taken out here, though the
        // library calls it when a holder's view leaves the list.
        if (h.itemView.getParent() == this) removeViewInLayout(h.itemView);
        if (mAdapter != null) mAdapter.onViewRecycled(h);
        h.mPosition = NO_POSITION;
        List<ViewHolder> pool = mPool.get(h.mItemViewType);
        if (pool == null) mPool.put(h.mItemViewType, pool = new ArrayList<>());
        // The pool grows without limit and takes holders marked not recyclable; the library keeps
        // five per view type by default and leaves those holders out.
        pool.add(h);
    }

    /** A layout manager of its own (not linear or grid) places the views itself, through the Recycler. */
    private void layoutByManager() {
        mRecycler.mScrap = mShown;
        mShown = new SparseArray<>();
        mState.mItemCount = mAdapter == null ? 0 : mAdapter.getItemCount();
        if (mAdapter != null) mLayout.onLayoutChildren(mRecycler, mState);
        recycleRest(mRecycler.mScrap);
        mRecycler.mScrap = new SparseArray<>();
    }

    final Recycler mRecycler = new Recycler();

    public final class Recycler {
        SparseArray<ViewHolder> mScrap = new SparseArray<>();

        public View getViewForPosition(int position) {
            return obtain(position, mScrap, false).itemView;
        }

        public void recycleView(View view) {
            ViewHolder h = getChildViewHolder(view);
            if (h == null) return;
            mShown.remove(h.mPosition);
            recycle(h);
        }
    }

    /** Binds and measures the line starting at {@code start}, placing it at {@code at}; returns its extent. */
    private int layoutLine(int start, int at, int cross, SparseArray<ViewHolder> old) {
        boolean vertical = mLayout.vertical();
        int spans = mLayout.spans(), end = mLayout.lineEnd(start, mAdapter.getItemCount()), extent = 0, span = 0;
        for (int pos = start; pos < end; pos++) {
            ViewHolder h = obtain(pos, old);
            int size = Math.min(spans, mLayout.spanSize(pos));
            int cellStart = cross * span / spans, cell = cross * (span + size) / spans - cellStart;
            span += size;
            Rect off = new Rect();
            for (ItemDecoration d : mDecorations) {
                Rect one = new Rect();
                d.getItemOffsets(one, h.itemView, this, mState);
                off.left += one.left;
                off.top += one.top;
                off.right += one.right;
                off.bottom += one.bottom;
            }
            LayoutParams lp = (LayoutParams) h.itemView.getLayoutParams();
            int mw = lp.leftMargin + lp.rightMargin + off.left + off.right, mh = lp.topMargin + lp.bottomMargin + off.top + off.bottom;
            int ws = vertical ? crossSpec(cell - mw, lp.width, spans > 1) : mainSpec(lp.width, getWidth());
            int hs = vertical ? mainSpec(lp.height, getHeight()) : crossSpec(cell - mh, lp.height, spans > 1);
            h.itemView.measure(ws, hs);
            h.mMain = at + (vertical ? lp.topMargin + off.top : lp.leftMargin + off.left);
            h.mCross = cellStart + (vertical ? lp.leftMargin + off.left : lp.topMargin + off.top);
            extent = Math.max(extent, vertical ? h.itemView.getMeasuredHeight() + mh : h.itemView.getMeasuredWidth() + mw);
        }
        return extent;
    }

    private static int crossSpec(int cell, int want, boolean grid) {
        if (want >= 0) return MeasureSpec.makeMeasureSpec(want, MeasureSpec.EXACTLY);
        cell = Math.max(0, cell);
        return MeasureSpec.makeMeasureSpec(cell, want == LayoutParams.MATCH_PARENT || grid ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
    }

    private static int mainSpec(int want, int parent) {
        if (want >= 0) return MeasureSpec.makeMeasureSpec(want, MeasureSpec.EXACTLY);
        if (want == LayoutParams.MATCH_PARENT && parent > 0) return MeasureSpec.makeMeasureSpec(parent, MeasureSpec.EXACTLY);
        return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    /** The holder for {@code pos}: the one shown there, one from the pool or a new one; bound and added. */
    @SuppressWarnings("unchecked")
    private ViewHolder obtain(int pos, SparseArray<ViewHolder> old) {
        return obtain(pos, old, true);
    }

    ViewHolder obtain(int pos, SparseArray<ViewHolder> old, boolean attach) {
        ViewHolder h = mShown.get(pos);
        if (h != null) return h;
        int type = mAdapter.getItemViewType(pos);
        h = old.get(pos);
        if (h != null && (h.mItemViewType != type || mShown.indexOfValue(h) >= 0)) h = null;
        if (h != null) old.remove(pos);
        if (h == null) {
            List<ViewHolder> pool = mPool.get(type);
            if (pool != null && !pool.isEmpty()) h = pool.remove(pool.size() - 1);
        }
        if (h == null) {
            h = mAdapter.onCreateViewHolder(this, type);
            h.mItemViewType = type;
            h.mBound = false;
            h.mPayloads = null;
        }
        h.mOwner = this;
        if (!h.mBound || h.mStale || h.mPosition != pos) {
            List<Object> payloads = h.mBound && !h.mFull && h.mPosition == pos && h.mPayloads != null ? h.mPayloads : Collections.emptyList();
            h.mPosition = pos;
            h.mPayloads = null;
            h.mBound = true;
            h.mStale = h.mFull = false;
            mAdapter.onBindViewHolder(h, pos, payloads);
        }
        ViewGroup.LayoutParams p = h.itemView.getLayoutParams();
        LayoutParams lp = p instanceof LayoutParams ? (LayoutParams) p : p == null ? generateDefaultLayoutParams() : generateLayoutParams(p);
        lp.mViewHolder = h;
        if (p != lp) h.itemView.setLayoutParams(lp);
        if (attach) { // keep the children in adapter order
            int index = 0;
            for (int i = 0; i < getChildCount(); i++) {
                ViewHolder o = getChildViewHolder(getChildAt(i));
                if (o != null && o != h && o.mPosition >= 0 && o.mPosition < pos) index++;
            }
            attach(h.itemView, index);
        }
        mShown.put(pos, h);
        return h;
    }

    @SuppressWarnings("unchecked")
    void attach(View view, int index) {
        if (view.getParent() == this) {
            if (index < 0 || indexOfChild(view) == index) return;
            removeViewInLayout(view);
        }
        addViewInLayout(view, Math.min(index, getChildCount()), view.getLayoutParams(), true);
        ViewHolder h = getChildViewHolder(view);
        if (h != null) mAdapter.onViewAttachedToWindow(h);
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration d : mDecorations) d.onDraw(c, this, mState);
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        for (ItemDecoration d : mDecorations) d.onDrawOver(c, this, mState);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    // ---- nested types

    public static class LayoutParams extends MarginLayoutParams {
        ViewHolder mViewHolder;
        final Rect mInsets = new Rect();

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public int getViewAdapterPosition() {
            return mViewHolder == null ? NO_POSITION : mViewHolder.mPosition;
        }

        public int getViewLayoutPosition() {
            return getViewAdapterPosition();
        }
    }

    public static class State {
        int mItemCount;

        public int getItemCount() {
            return mItemCount;
        }

        public boolean isPreLayout() {
            // Always false here, as no pre-layout pass is run; the library runs one for predictive
            // item animations and returns true during it.
            return false;
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION, mItemViewType, mMain, mCross;
        boolean mBound, mStale, mFull, mRecyclable = true;
        List<Object> mPayloads;
        RecyclerView mOwner;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        /** Marks for rebinding: in full, or (with a payload, unless already due in full) with the payloads. */
        void stale(Object payload) {
            if (!mBound) return;
            if (payload == null) mFull = true;
            else if (!mStale || !mFull) {
                if (mPayloads == null) mPayloads = new ArrayList<>();
                mPayloads.add(payload);
            }
            mStale = true;
        }

        public final int getAdapterPosition() {
            return mPosition;
        }

        public final int getLayoutPosition() {
            return getAdapterPosition();
        }

        public final int getBindingAdapterPosition() {
            return getAdapterPosition();
        }

        public final int getAbsoluteAdapterPosition() {
            return getAdapterPosition();
        }

        public final int getItemViewType() {
            return mItemViewType;
        }

        public final void setIsRecyclable(boolean recyclable) {
            mRecyclable = recyclable;
        }

        public final boolean isRecyclable() {
            return mRecyclable;
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
            onItemRangeChanged(positionStart, itemCount, null);
        }

        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
        }

        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<AdapterDataObserver> mObservers = new ArrayList<>();
        private boolean mStableIds;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_ID;
        }

        public void setHasStableIds(boolean hasStableIds) {
            // Can be changed while observers are registered; the library throws
            // IllegalStateException then.
            mStableIds = hasStableIds;
        }

        public final boolean hasStableIds() {
            return mStableIds;
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        public void onViewAttachedToWindow(VH holder) {
        }

        public void onViewDetachedFromWindow(VH holder) {
        }

        public void onViewRecycled(VH holder) {
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            mObservers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            mObservers.remove(observer);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver o : new ArrayList<>(mObservers)) o.onChanged();
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1, null);
        }

        public final void notifyItemChanged(int position, Object payload) {
            notifyItemRangeChanged(position, 1, payload);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount, null);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            for (AdapterDataObserver o : new ArrayList<>(mObservers)) o.onItemRangeChanged(positionStart, itemCount, payload);
        }

        public final void notifyItemInserted(int position) {
            notifyItemRangeInserted(position, 1);
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (AdapterDataObserver o : new ArrayList<>(mObservers)) o.onItemRangeInserted(positionStart, itemCount);
        }

        public final void notifyItemRemoved(int position) {
            notifyItemRangeRemoved(position, 1);
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            for (AdapterDataObserver o : new ArrayList<>(mObservers)) o.onItemRangeRemoved(positionStart, itemCount);
        }

        public final void notifyItemMoved(int fromPosition, int toPosition) {
            for (AdapterDataObserver o : new ArrayList<>(mObservers)) o.onItemRangeMoved(fromPosition, toPosition, 1);
        }
    }

    /** Lines of cells: {@link LinearLayoutManager} has one cell a line, the grids have spans. */
    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;
        /** The list's size while it is measured or laid out. */
        int mWidth, mHeight;

        /** True for managers outside this package: they lay out in onLayoutChildren. */
        boolean ownLayout() {
            return true;
        }

        public abstract LayoutParams generateDefaultLayoutParams();

        public void onLayoutChildren(Recycler recycler, State state) {
        }

        public int scrollVerticallyBy(int dy, Recycler recycler, State state) {
            return 0;
        }

        public int scrollHorizontallyBy(int dx, Recycler recycler, State state) {
            return 0;
        }

        public boolean isAutoMeasureEnabled() {
            return false;
        }

        public void requestLayout() {
            if (mRecyclerView != null) mRecyclerView.requestLayout();
        }

        public void addView(View child) {
            addView(child, -1);
        }

        public void addView(View child, int index) {
            mRecyclerView.attach(child, index);
        }

        public void detachAndScrapAttachedViews(Recycler recycler) {
            mRecyclerView.removeAllViewsInLayout();
        }

        public void removeAndRecycleView(View child, Recycler recycler) {
            recycler.recycleView(child);
        }

        public void removeAndRecycleAllViews(Recycler recycler) {
            for (int i = getChildCount() - 1; i >= 0; i--) recycler.recycleView(getChildAt(i));
        }

        public void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect in = lp.mInsets;
            in.set(0, 0, 0, 0);
            for (ItemDecoration d : mRecyclerView.mDecorations) {
                Rect one = new Rect();
                d.getItemOffsets(one, child, mRecyclerView, mRecyclerView.mState);
                in.set(in.left + one.left, in.top + one.top, in.right + one.right, in.bottom + one.bottom);
            }
            RecyclerView rv = mRecyclerView;
            child.measure(getChildMeasureSpec(getWidth(), rv.getPaddingLeft() + rv.getPaddingRight() + lp.leftMargin + lp.rightMargin + in.left + in.right + widthUsed, lp.width),
                    getChildMeasureSpec(getHeight() == 0 ? Integer.MAX_VALUE / 4 : getHeight(), rv.getPaddingTop() + rv.getPaddingBottom() + lp.topMargin + lp.bottomMargin + in.top + in.bottom + heightUsed, lp.height));
        }

        private static int getChildMeasureSpec(int parent, int used, int want) {
            if (want >= 0) return View.MeasureSpec.makeMeasureSpec(want, View.MeasureSpec.EXACTLY);
            return View.MeasureSpec.makeMeasureSpec(Math.max(0, parent - used), want == LayoutParams.MATCH_PARENT ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
        }

        public int getDecoratedMeasuredWidth(View child) {
            Rect in = ((LayoutParams) child.getLayoutParams()).mInsets;
            return child.getMeasuredWidth() + in.left + in.right;
        }

        public int getDecoratedMeasuredHeight(View child) {
            Rect in = ((LayoutParams) child.getLayoutParams()).mInsets;
            return child.getMeasuredHeight() + in.top + in.bottom;
        }

        public void layoutDecorated(View child, int left, int top, int right, int bottom) {
            Rect in = ((LayoutParams) child.getLayoutParams()).mInsets;
            child.layout(left + in.left, top + in.top, right - in.right, bottom - in.bottom);
        }

        public void layoutDecoratedWithMargins(View child, int left, int top, int right, int bottom) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            layoutDecorated(child, left + lp.leftMargin, top + lp.topMargin, right - lp.rightMargin, bottom - lp.bottomMargin);
        }

        /**
         * mInsets is filled only by measureChildWithMargins, which the linear and grid layout here
         * does not call, so for those managers these bounds can leave out decoration offsets; the
         * library always counts them.
         */
        public int getDecoratedLeft(View child) {
            return child.getLeft() - ((LayoutParams) child.getLayoutParams()).mInsets.left;
        }

        public int getDecoratedTop(View child) {
            return child.getTop() - ((LayoutParams) child.getLayoutParams()).mInsets.top;
        }

        public int getDecoratedRight(View child) {
            return child.getRight() + ((LayoutParams) child.getLayoutParams()).mInsets.right;
        }

        public int getDecoratedBottom(View child) {
            return child.getBottom() + ((LayoutParams) child.getLayoutParams()).mInsets.bottom;
        }

        public void offsetChildrenVertical(int dy) {
            for (int i = 0; i < getChildCount(); i++) getChildAt(i).offsetTopAndBottom(dy);
        }

        public void offsetChildrenHorizontal(int dx) {
            for (int i = 0; i < getChildCount(); i++) getChildAt(i).offsetLeftAndRight(dx);
        }

        public int getPaddingLeft() {
            return mRecyclerView == null ? 0 : mRecyclerView.getPaddingLeft();
        }

        public int getPaddingTop() {
            return mRecyclerView == null ? 0 : mRecyclerView.getPaddingTop();
        }

        public int getPaddingRight() {
            return mRecyclerView == null ? 0 : mRecyclerView.getPaddingRight();
        }

        public int getPaddingBottom() {
            return mRecyclerView == null ? 0 : mRecyclerView.getPaddingBottom();
        }

        boolean vertical() {
            return true;
        }

        int spans() {
            return 1;
        }

        int spanSize(int position) {
            return 1;
        }

        /** First position of the line holding {@code position}. */
        int lineStart(int position) {
            if (spans() == 1) return position;
            int start = 0, used = 0;
            for (int p = 0; p < position; p++) {
                int s = Math.min(spans(), spanSize(p));
                if (used + s > spans()) {
                    start = p;
                    used = 0;
                }
                used += s;
            }
            return used + Math.min(spans(), spanSize(position)) > spans() ? position : start;
        }

        /** Position after the line starting at {@code start}. */
        int lineEnd(int start, int count) {
            int used = 0, p = start;
            while (p < count) {
                int s = Math.min(spans(), spanSize(p));
                if (used > 0 && used + s > spans()) break;
                used += s;
                p++;
            }
            return p;
        }

        public boolean canScrollVertically() {
            return vertical();
        }

        public boolean canScrollHorizontally() {
            return !vertical();
        }

        public void scrollToPosition(int position) {
            if (mRecyclerView != null) mRecyclerView.scrollToPosition(position);
        }

        public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
            // Jumps at once; the library's base class only logs an error, and its
            // LinearLayoutManager scrolls there with an animation.
            recyclerView.scrollToPosition(position);
        }

        public void startSmoothScroll(SmoothScroller smoothScroller) {
            if (mRecyclerView != null) mRecyclerView.scrollToPosition(smoothScroller.getTargetPosition());
        }

        public int getChildCount() {
            return mRecyclerView == null ? 0 : mRecyclerView.getChildCount();
        }

        public View getChildAt(int index) {
            return mRecyclerView == null ? null : mRecyclerView.getChildAt(index);
        }

        public int getItemCount() {
            Adapter a = mRecyclerView == null ? null : mRecyclerView.getAdapter();
            return a == null ? 0 : a.getItemCount();
        }

        public int getPosition(View view) {
            return mRecyclerView == null ? NO_POSITION : mRecyclerView.getChildAdapterPosition(view);
        }

        public View findViewByPosition(int position) {
            ViewHolder h = mRecyclerView == null ? null : mRecyclerView.findViewHolderForAdapterPosition(position);
            return h == null ? null : h.itemView;
        }

        public int getWidth() {
            return ownLayout() ? mWidth : mRecyclerView == null ? 0 : mRecyclerView.getWidth();
        }

        public int getHeight() {
            return ownLayout() ? mHeight : mRecyclerView == null ? 0 : mRecyclerView.getHeight();
        }

        /** Shown positions whose views lie (completely, if asked) inside the list. */
        List<Integer> visible(boolean completely) {
            List<Integer> out = new ArrayList<>();
            RecyclerView rv = mRecyclerView;
            if (rv == null) return out;
            for (int i = 0; i < rv.mShown.size(); i++) {
                View v = rv.mShown.valueAt(i).itemView;
                if (v.getParent() != rv) continue;
                boolean in = vertical() ? v.getBottom() > 0 && v.getTop() < rv.getHeight() : v.getRight() > 0 && v.getLeft() < rv.getWidth();
                boolean whole = vertical() ? v.getTop() >= 0 && v.getBottom() <= rv.getHeight() : v.getLeft() >= 0 && v.getRight() <= rv.getWidth();
                if (completely ? whole : in) out.add(rv.mShown.keyAt(i));
            }
            Collections.sort(out);
            return out;
        }
    }

    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
            onDraw(c, parent);
        }

        @Deprecated
        public void onDraw(Canvas c, RecyclerView parent) {
        }

        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            getItemOffsets(outRect, parent.getChildAdapterPosition(view), parent);
        }

        @Deprecated
        public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    /** Item animations are not run: changes show at once. */
    public abstract static class ItemAnimator {
        public long getChangeDuration() {
            // Always zero, and the setters keep nothing; the library's default change duration is
            // 250 ms.
            return 0;
        }

        public void setChangeDuration(long duration) {
        }

        public void setAddDuration(long duration) {
        }

        public void setRemoveDuration(long duration) {
        }

        public void setMoveDuration(long duration) {
        }
    }

    public abstract static class SmoothScroller {
        private int mTargetPosition = NO_POSITION;

        public void setTargetPosition(int targetPosition) {
            mTargetPosition = targetPosition;
        }

        public int getTargetPosition() {
            return mTargetPosition;
        }

        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Always null here; the library asks the layout manager when it provides scroll
            // vectors.
            return null;
        }

        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            return 25f / displayMetrics.densityDpi;
        }
    }
}
