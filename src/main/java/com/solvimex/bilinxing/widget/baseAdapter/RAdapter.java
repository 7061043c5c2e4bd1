/*
 * getItemViewType asks the delegate for a holder class and turns it into its index in
 * holderClasses, adding classes as they first appear. onCreateViewHolder maps that index back,
 * inflates the class's @RLayout and builds the holder by reflection. onBindViewHolder fills the
 * holder's fields and calls refresh. Every change method redraws the whole list.
 */
package com.solvimex.bilinxing.widget.baseAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose rows are RViewHolder classes chosen by the delegate; each class names its
 * layout with @RLayout and has a constructor taking the row view.
 */
public class RAdapter<T> extends RecyclerView.Adapter<RViewHolder<T>> {
    private final List<T> dataList;
    private final RAdapterDelegate<T> delegate;
    /**
     * The index in this list is the view type. Classes are only ever added, so a class keeps its
     * type number for the adapter's life.
     */
    private final List<Class<? extends RViewHolder<T>>> holderClasses = new ArrayList<>();

    public RAdapter(List<T> dataList, RAdapterDelegate<T> delegate) {
        this.dataList = dataList;
        this.delegate = delegate;
    }

    public List<T> getDataList() {
        return dataList;
    }

    /**
     * Edits the list passed to the constructor, which the caller also holds.
     */
    public void addRes(List<T> list) {
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public void updateRes(List<T> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public void insertItem(T item) {
        dataList.add(item);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        if (position >= 0 && position < dataList.size()) {
            dataList.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * Removes the first item equal by equals; the list redraws even if nothing matched.
     */
    public void removeItem(T item) {
        dataList.remove(item);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        Class<? extends RViewHolder<T>> cls = delegate.getViewHolderClass(position);
        int type = holderClasses.indexOf(cls);
        // A class seen for the first time gets the next number: classes A, B, A give types 0, 1,
        // 0.
        if (type < 0) {
            holderClasses.add(cls);
            type = holderClasses.size() - 1;
        }
        return type;
    }

    @Override
    public RViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        Class<? extends RViewHolder<T>> cls = holderClasses.get(viewType);
        // If the holder class has no @RLayout, getAnnotation returns null and this line throws
        // NullPointerException.
        View view = LayoutInflater.from(parent.getContext()).inflate(cls.getAnnotation(RLayout.class).value(), parent, false);
        try {
            // The class needs a public constructor taking only a View, since getConstructor finds
            // only public ones.
            return cls.getConstructor(View.class).newInstance(view);
        } catch (Exception e) {
            // Any reflection failure becomes an IllegalStateException that names the class and
            // keeps the cause.
            throw new IllegalStateException(cls.getName(), e);
        }
    }

    @Override
    public void onBindViewHolder(RViewHolder<T> holder, int position) {
        // The fields are set before refresh so that refresh can read them.
        holder.data = dataList.get(position);
        holder.position = position;
        holder.adapter = this;
        holder.refresh();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
