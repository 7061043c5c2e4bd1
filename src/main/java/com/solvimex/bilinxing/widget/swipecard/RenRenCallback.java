package com.solvimex.bilinxing.widget.swipecard;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Card-stack swipe callback. Swiping removes the top card, and while dragging, the cards beneath
 * grow and rise toward the slot above them.
 */
public class RenRenCallback extends ItemTouchHelper.SimpleCallback {

    protected RecyclerView mRv;

    protected List mDatas;
    protected RecyclerView.Adapter mAdapter;

    private OnLast5MessListern onLast5MessListern;

    public void setOnLast5MessListern(OnLast5MessListern onLast5MessListern) {
        this.onLast5MessListern = onLast5MessListern;
    }

    public RenRenCallback(RecyclerView rv, RecyclerView.Adapter adapter, List datas) {
        // Dragging is off (0) and swiping is allowed in all four directions.
        this(0, UP | DOWN | LEFT | RIGHT, rv, adapter, datas);
    }

    /**
     * RenRenCallback constructor.
     *
     * @param dragDirs  Binary OR of direction flags in which the Views can be dragged. Must be
     *                  composed of {@link #LEFT}, {@link #RIGHT}, {@link #START}, {@link
     *                  #END}, {@link #UP} and {@link #DOWN}.
     * @param swipeDirs Binary OR of direction flags in which the Views can be swiped. Must be
     *                  composed of {@link #LEFT}, {@link #RIGHT}, {@link #START}, {@link
     *                  #END}, {@link #UP} and {@link #DOWN}.
     * @param rv        the RecyclerView
     * @param datas     the data set of adapter
     */
    public RenRenCallback(int dragDirs, int swipeDirs, RecyclerView rv,
                          RecyclerView.Adapter adapter, List datas) {
        super(dragDirs, swipeDirs);
        mRv = rv;
        mAdapter = adapter;
        mDatas = datas;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Reordering is disabled; returning false means no move is applied.
        return false;
    }

    public float getThreshold(RecyclerView.ViewHolder viewHolder) {
        // Drag distance for a full scale step is half the RecyclerView width, e.g. 540 px on a
        // 1080 px wide list.
        return mRv.getWidth() * 0.5f;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // mDatas must be the same list the adapter reads, or the removed card and the shown data
        // drift apart.
        mDatas.remove(viewHolder.getLayoutPosition());
        mAdapter.notifyDataSetChanged();
        // Fires once each time a swipe brings the list from six items to five. The listener must
        // be set before swiping reaches that count.
        if (mDatas.size() == 5) {
            onLast5MessListern.onLast5();
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

        // 当前拖动的距离与阈值的比值，最大为1
        double rate = Math.sqrt(dX * dX + dY * dY) / getThreshold(viewHolder);
        // Capped at 1 so a card never grows or rises beyond the slot directly above it.
        if (rate > 1)
            rate = 1;

        //推拽过程中缩放子卡片
        int childCount = recyclerView.getChildCount();
        for (int position = 0; position < childCount; position++) {
            View view = recyclerView.getChildAt(position);

            // 倒数第几个卡片，最后一个卡片的childIndex为0
            int childIndex = childCount - position - 1;
            // childIndex 0 is the card being swiped; it only gets the default swipe movement from
            // super.onChildDraw.
            if (childIndex > 0) {
                // At rate 1 a card at childIndex n gets the X scale of childIndex n-1, so it grows
                // into the slot above.
                view.setScaleX((float) (1 - CardConfig.SCALE_GAP * childIndex + CardConfig.SCALE_GAP * rate));
                // Cards at childIndex MAX_SHOW_COUNT-1 or deeper follow the drag in X scale only;
                // their Y scale and offset stay fixed.
                if (childIndex < CardConfig.MAX_SHOW_COUNT - 1) {
                    view.setScaleY((float) (1 - CardConfig.SCALE_GAP * childIndex + CardConfig.SCALE_GAP * rate));
                    // The offset drops by one TRANS_Y_GAP at full rate, lifting the card to the
                    // position of the one above.
                    view.setTranslationY((float) (CardConfig.TRANS_Y_GAP * childIndex - CardConfig.TRANS_Y_GAP * rate));
                }
            }
        }
    }

    public interface OnLast5MessListern {
        void onLast5();
    }
}
