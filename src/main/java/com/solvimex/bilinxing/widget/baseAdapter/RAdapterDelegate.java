package com.solvimex.bilinxing.widget.baseAdapter;

/**
 * Picks the RViewHolder class of each row of an RAdapter.
 */
public interface RAdapterDelegate<T> {
    Class<? extends RViewHolder<T>> getViewHolderClass(int position);
}
