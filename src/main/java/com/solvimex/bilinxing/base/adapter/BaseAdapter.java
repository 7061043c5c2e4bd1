/*
 * Positions map straight onto the list: position i binds mData.get(i), position mData.size() is
 * the foot, and an empty list with an empty layout becomes one empty row. A data row's view type
 * is its own layout id, inflated unchanged, while two negative codes mark the empty and foot rows.
 * Binding the last data row moves the load state from completed to loading.
 */
package com.solvimex.bilinxing.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list: the view type of a row is its layout, an empty layout is
 * shown when there is no data, a foot layout after the rows, and reaching the last row asks for
 * more (when auto load-more is open and the last load did not fail or is still running). In a
 * grid, IMultiItem rows take their own span size.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> implements LoadMore {

    /**
     * Negative so they never equal a layout id from getLayoutRes; the grid span lookup treats any
     * negative type as a full-width row.
     */
    private static final int TYPE_EMPTY = -1;
    private static final int TYPE_FOOT = -2;

    protected List<T> mData = new ArrayList<>();
    private int mEmptyLayoutId;
    private int mFootLayoutId;
    private boolean mAlwaysShowHead;
    private boolean mAutoLoadMore;
    /**
     * A LoadMore state; it starts completed so that binding the last row can trigger the first
     * load.
     */
    private int mLoadState = LOAD_COMPLETED;
    private OnLoadMoreListener mLoadMoreListener;
    private OnItemClickListener mItemClickListener;

    /** 第 position 行的布局 */
    public abstract int getLayoutRes(int position);

    public abstract void convert(BaseViewHolder holder, T data, int position);

    public void bind(BaseViewHolder holder, int position) {
    }

    protected void bindEmpty(BaseViewHolder holder) {
    }

    /** 列表本身作为数据（之后对它的修改随 notify 显示）；调用方可传未标类型的列表 */
    @SuppressWarnings("unchecked")
    public void setData(List data) {
        mData = data == null ? new ArrayList<T>() : (List<T>) data;
        mLoadState = LOAD_COMPLETED;
        notifyDataSetChanged();
    }

    /**
     * Unlike addData(List), the single and positional inserts leave the load state as it is.
     */
    public void addData(T item) {
        mData.add(item);
        notifyDataSetChanged();
    }

    public void addData(List<? extends T> data) {
        if (data != null) {
            mData.addAll(data);
        }
        // Reset even when data is null, so the next bind of the last row can load again.
        mLoadState = LOAD_COMPLETED;
        notifyDataSetChanged();
    }

    public void addData(int position, T item) {
        mData.add(position, item);
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public void removeData(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    public void removeData(T item) {
        // Removes the first element equal to item; when none matches, the list stays the same but
        // is still refreshed.
        mData.remove(item);
        notifyDataSetChanged();
    }

    public void setEmptyLayout(int emptyLayoutId) {
        mEmptyLayoutId = emptyLayoutId;
    }

    /** 数据之后的底部布局 */
    public void addFootLayout(int footLayoutId) {
        mFootLayoutId = footLayoutId;
    }

    /** 无数据时是否仍显示头部（本适配器没有头部布局，只记下） */
    public void setAlwaysShowHead(boolean alwaysShowHead) {
        mAlwaysShowHead = alwaysShowHead;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    private boolean isEmptyView() {
        // Without an empty layout, an empty list shows no rows at all.
        return mData.isEmpty() && mEmptyLayoutId != 0;
    }

    private boolean hasFoot() {
        return mFootLayoutId != 0 && !mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        // For example, 3 items with a foot layout give 4 rows; 0 items with an empty layout give
        // 1; 0 items without one give 0, since hasFoot is false for an empty list.
        return isEmptyView() ? 1 : mData.size() + (hasFoot() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmptyView()) {
            return TYPE_EMPTY;
        }
        return position == mData.size() ? TYPE_FOOT : getLayoutRes(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The lookup is installed at attach time, so a grid manager set after the adapter is
        // attached keeps its own lookup.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a span count of 4: empty and foot rows take 4, an IMultiItem with span
                    // 2 takes 2, and any other item takes 1.
                    if (getItemViewType(position) < 0) {
                        return grid.getSpanCount();
                    }
                    T item = mData.get(position);
                    // An item's span 0 (what most items give) takes one column.
                    int span = item instanceof IMultiItem ? ((IMultiItem) item).getSpanSize() : 1;
                    return span > 0 ? span : 1;
                }
            });
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Layout ids double as view types, so a data row inflates exactly the id that getLayoutRes
        // gave.
        int layout = viewType == TYPE_EMPTY ? mEmptyLayoutId : viewType == TYPE_FOOT ? mFootLayoutId : viewType;
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        if (isEmptyView()) {
            bindEmpty(holder);
            return;
        }
        // The foot row is inflated but never bound.
        if (position == mData.size()) {
            return;
        }
        convert(holder, mData.get(position), position);
        bind(holder, position);
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(v, position);
                }
            });
        }
        // With 10 items, binding position 9 while auto load is open, the state is completed and a
        // listener is set switches to LOADING before onLoadMore runs, so binding row 9 again
        // during the load does not call it twice; after loadFailed no load starts until
        // loadCompleted, setData or addData(List).
        if (position == mData.size() - 1 && mAutoLoadMore && mLoadState == LOAD_COMPLETED && mLoadMoreListener != null) {
            mLoadState = LOADING;
            mLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public boolean canAutoLoadMore() {
        return mAutoLoadMore;
    }

    @Override
    public void openAutoLoadMore(boolean open) {
        mAutoLoadMore = open;
    }

    @Override
    public void setLoadMoreLayout(int layoutRes) {
    }

    @Override
    public void loadCompleted() {
        mLoadState = LOAD_COMPLETED;
    }

    @Override
    public void loadFailed() {
        mLoadState = LOAD_FAILED;
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        mLoadMoreListener = loadMoreListener;
    }
}
