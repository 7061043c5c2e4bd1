/* Stand-in for androidx RecyclerView's ItemTouchHelper (not available here): only the members this
 * project calls. Swiping an item moves it with the finger; past half the list's size it is handed to
 * Callback.onSwiped. Dragging to reorder is not done. */
package androidx.recyclerview.widget;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

public class ItemTouchHelper extends RecyclerView.ItemDecoration implements RecyclerView.OnItemTouchListener {
    public static final int ACTION_STATE_IDLE = 0, ACTION_STATE_SWIPE = 1, ACTION_STATE_DRAG = 2;
    private final Callback mCallback;
    private RecyclerView mRecyclerView;
    private RecyclerView.ViewHolder mSelected;
    private float mDownX, mDownY, mDx, mDy;

    public ItemTouchHelper(Callback callback) {
        mCallback = callback;
    }

    public void attachToRecyclerView(RecyclerView rv) {
        if (mRecyclerView != null) {
            mRecyclerView.removeItemDecoration(this);
            mRecyclerView.removeOnItemTouchListener(this);
        }
        mRecyclerView = rv;
        if (rv != null) {
            rv.addItemDecoration(this);
            rv.addOnItemTouchListener(this);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mSelected != null) mCallback.onChildDraw(c, parent, mSelected, mDx, mDy, ACTION_STATE_SWIPE, true);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            RecyclerView.ViewHolder h = child == null ? null : rv.getChildViewHolder(child);
            int swipe = h == null ? 0 : (mCallback.getMovementFlags(rv, h) >> 8) & 0xff;
            mSelected = swipe == 0 ? null : h;
            mDownX = e.getX();
            mDownY = e.getY();
            mDx = mDy = 0;
        }
        return mSelected != null && e.getActionMasked() == MotionEvent.ACTION_MOVE;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (mSelected == null) return;
        mDx = e.getX() - mDownX;
        mDy = e.getY() - mDownY;
        rv.invalidate();
        int action = e.getActionMasked();
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) return;
        RecyclerView.ViewHolder h = mSelected;
        mSelected = null;
        // START and END are not turned into LEFT and RIGHT here as the library does, so a swipe
        // allowed only by them never reaches onSwiped.
        int swipe = (mCallback.getMovementFlags(rv, h) >> 8) & 0xff, dir = 0;
        // Only the distance counts; the library also takes a fling faster than the escape velocity
        // as a swipe.
        if (Math.abs(mDx) >= Math.abs(mDy) && Math.abs(mDx) > rv.getWidth() * mCallback.getSwipeThreshold(h))
            dir = mDx > 0 ? Callback.RIGHT : Callback.LEFT;
        else if (Math.abs(mDy) > rv.getHeight() * mCallback.getSwipeThreshold(h))
            dir = mDy > 0 ? Callback.DOWN : Callback.UP;
        // The item goes back in place at once and onSwiped follows, with no animation off the list
        // as in the library.
        mCallback.clearView(rv, h);
        if (action == MotionEvent.ACTION_UP && (swipe & dir) != 0) mCallback.onSwiped(h, dir);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public abstract static class Callback {
        public static final int UP = 1, DOWN = 1 << 1, LEFT = 1 << 2, RIGHT = 1 << 3, START = LEFT << 2, END = RIGHT << 2;

        public static int makeMovementFlags(int dragFlags, int swipeFlags) {
            return swipeFlags << 8 | dragFlags << 16 | (swipeFlags | dragFlags);
        }

        public abstract int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

        public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);

        public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
            return .5f;
        }

        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            viewHolder.itemView.setTranslationX(0);
            viewHolder.itemView.setTranslationY(0);
        }

        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {
            viewHolder.itemView.setTranslationX(dX);
            viewHolder.itemView.setTranslationY(dY);
        }
    }

    public abstract static class SimpleCallback extends Callback {
        private final int mDragDirs, mSwipeDirs;

        public SimpleCallback(int dragDirs, int swipeDirs) {
            mDragDirs = dragDirs;
            mSwipeDirs = swipeDirs;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return makeMovementFlags(mDragDirs, mSwipeDirs);
        }
    }
}
