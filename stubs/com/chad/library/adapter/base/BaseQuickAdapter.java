/* Stand-in for BRVAH 2.x (com.chad.library BaseRecyclerViewAdapterHelper, not on Maven Central): only the members this project calls. */
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

/** Turns each item into a view of one layout through convert(); an empty view stands in for an empty list. */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int TYPE_EMPTY = 0x555;
    private static final int TYPE_LOAD_MORE = 0x546;

    protected int mLayoutResId;
    protected List<T> mData;
    protected Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private RequestLoadMoreListener mLoadMoreListener;
    private LoadMoreView mLoadMoreView;
    private boolean mLoadMoreEnable;
    private boolean mLoading;
    private boolean mLoadFailed;
    private FrameLayout mEmptyLayout;
    private int mAnimationType;
    private int mLastAnimatedPosition = -1;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<>() : data;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        mLoading = false;
        mLoadFailed = false;
        notifyDataSetChanged();
    }

    /**
     * This redraws the whole list. BRVAH calls notifyItemInserted for just the new item, so its
     * insert animation does not run here.
     */
    public void addData(T data) {
        mData.add(data);
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    public void setData(int index, T data) {
        mData.set(index, data);
        notifyItemChanged(index);
    }

    /**
     * This redraws the whole list. BRVAH calls notifyItemRemoved for just that position.
     */
    public void remove(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mEmptyLayout.removeAllViews();
        if (emptyView.getParent() instanceof ViewGroup) ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    public void setLoadMoreView(LoadMoreView loadingView) {
        mLoadMoreView = loadingView;
    }

    /**
     * The recyclerView argument is ignored here. BRVAH keeps it as the adapter's list when it has
     * none yet.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mLoadMoreListener = listener;
        mLoadMoreEnable = true;
    }

    public void loadMoreComplete() {
        mLoading = false;
        mLoadFailed = false;
        notifyDataSetChanged();
    }

    /** The footer shows its failed view and asks for more again only when it is tapped. */
    public void loadMoreFail() {
        mLoading = false;
        mLoadFailed = true;
        notifyDataSetChanged();
    }

    public void loadMoreEnd() {
        mLoading = false;
        mLoadFailed = false;
        mLoadMoreEnable = false;
        notifyDataSetChanged();
    }

    /** Turns loading more off while the items do not fill the list's height. */
    public void disableLoadMoreIfNotFullPage(RecyclerView recyclerView) {
        if (!recyclerView.canScrollVertically(1) && !recyclerView.canScrollVertically(-1)) mLoadMoreEnable = false;
    }

    public void setEnableLoadMore(boolean enable) {
        mLoadMoreEnable = enable;
        notifyDataSetChanged();
    }

    /** Each item runs this animation the first time it shows: 1 fade, 2 scale, 3 from the bottom, 4 from the left, 5 from the right. */
    public void openLoadAnimation(int animationType) {
        mAnimationType = animationType;
    }

    private void animateItem(View view) {
        int rel = Animation.RELATIVE_TO_SELF;
        Animation a;
        switch (mAnimationType) {
            case 1: a = new AlphaAnimation(0f, 1f); break;
            case 2: a = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, rel, 0.5f, rel, 0.5f); break;
            case 3: a = new TranslateAnimation(rel, 0f, rel, 0f, rel, 1f, rel, 0f); break;
            case 4: a = new TranslateAnimation(rel, -1f, rel, 0f, rel, 0f, rel, 0f); break;
            case 5: a = new TranslateAnimation(rel, 1f, rel, 0f, rel, 0f, rel, 0f); break;
            default: return;
        }
        a.setDuration(300);
        view.startAnimation(a);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private boolean showEmpty() {
        return mEmptyLayout != null && mData.isEmpty();
    }

    private boolean showLoadMore() {
        return mLoadMoreListener != null && !mData.isEmpty() && (mLoadMoreEnable || mLoadMoreView != null);
    }

    @Override
    public int getItemCount() {
        if (showEmpty()) return 1;
        return mData.size() + (showLoadMore() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (showEmpty()) return TYPE_EMPTY;
        return position == mData.size() ? TYPE_LOAD_MORE : 0;
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == TYPE_EMPTY) {
            if (mEmptyLayout.getParent() instanceof ViewGroup) ((ViewGroup) mEmptyLayout.getParent()).removeView(mEmptyLayout);
            return createBaseViewHolder(mEmptyLayout);
        }
        if (viewType == TYPE_LOAD_MORE) {
            // With no LoadMoreView set, the footer is a blank View with no loading, failed or end
            // state. BRVAH starts with its SimpleLoadMoreView as the footer.
            View footer = mLoadMoreView == null ? new View(mContext)
                    : LayoutInflater.from(mContext).inflate(mLoadMoreView.getLayoutId(), parent, false);
            footer.setOnClickListener(v -> {
                if (mLoadFailed) {
                    mLoadFailed = false;
                    notifyDataSetChanged();
                }
            });
            return createBaseViewHolder(footer);
        }
        K holder = createBaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (mOnItemClickListener != null && pos >= 0) mOnItemClickListener.onItemClick(this, v, pos);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == TYPE_EMPTY) return;
        if (type == TYPE_LOAD_MORE) {
            if (mLoadMoreView != null) {
                mLoadMoreView.setLoadMoreEndGone(!mLoadMoreEnable);
                mLoadMoreView.setLoadMoreStatus(mLoadFailed ? LoadMoreView.STATUS_FAIL : LoadMoreView.STATUS_DEFAULT);
                mLoadMoreView.convert(holder);
            }
            if (mLoadMoreEnable && !mLoading && !mLoadFailed) {
                mLoading = true;
                mLoadMoreListener.onLoadMoreRequested();
            }
            return;
        }
        convert(holder, mData.get(position));
        if (mAnimationType != 0 && position > mLastAnimatedPosition) {
            mLastAnimatedPosition = position;
            animateItem(holder.itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
