package com.solvimex.bilinxing.base.adapter;

/**
 * Per-item comparison hooks; areContentsTheSame is consulted only after areItemsTheSame returns
 * true for the pair.
 */
public abstract class DiffUtilCallback<T> {

    /**
     * Called by the DiffUtil to decide whether two object represent the same Item.
     * <p>
     * For example, if your items have unique ids, this method should check their id equality.
     *
     * @param oldItem The item before update
     * @param newItem The item after update
     * @return True if the two items represent the same object or false if they are different.
     */
    public abstract boolean areItemsTheSame(T oldItem, T newItem);


    /**
     * 返回两个Item是否有相同的data
     * 如果areItemsTheSame()返回true，差异检查在areContentsTheSame() 被调用。
     * DiffUtil用这个信息去检测当前的item里面的内容是否已经更改.
     * 例如，在两项中使用equals()方法。
     *
     * @param oldItem The item before update
     * @param newItem The item after update
     * @return True if the two items exhibit the same data
     */
    public abstract boolean areContentsTheSame(T oldItem, T newItem);


    /**
     * 如果两个item不同,两项相应的item的部分更改被调用，然后返回一个payload或payload列表。如果有一个不能依赖payload的情况，它可以返回null。这个默认实现返回null。
     *
     * @param oldItem An Item which has changed.
     * @param newItem The new version of that is replacing the old Item.
     * @return Will be passed to the RecyclerView.Adapter#notifyItemChanged(int, Object)}
     */
    public Object getChangePayload(T oldItem, T newItem) {
        // Null means no payload, so a changed item is rebound in full rather than partially
        // updated.
        return null;
    }

}
