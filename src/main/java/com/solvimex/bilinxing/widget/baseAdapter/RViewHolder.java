package com.solvimex.bilinxing.widget.baseAdapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * Row of an RAdapter: its views are bound through ButterKnife; before refresh the adapter sets
 * data, position and itself as adapter.
 */
public abstract class RViewHolder<T> extends RecyclerView.ViewHolder {
    protected T data;
    protected int position;
    protected Context context;
    protected RAdapter<T> adapter;

    public RViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        ButterKnife.bind(this, itemView);
    }

    public abstract void refresh();
}
