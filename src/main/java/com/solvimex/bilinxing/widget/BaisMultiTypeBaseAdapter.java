/*
 * Backs a ListView with a list, inflating the one layout for each new row and reusing recycled
 * rows through a ViewHolder kept in the row's tag. getView finds or creates the holder, then hands
 * it, the item and the position to the subclass's bindData; the holder caches child views by id so
 * repeat binds skip findViewById.
 */
package com.solvimex.bilinxing.widget;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * ListView adapter over a list, one layout for every row; bindData fills a row through its
 * ViewHolder.
 */
public abstract class BaisMultiTypeBaseAdapter<T> extends BaseAdapter {
    protected Context mContext;
    /**
     * The caller's list is kept by reference, so changing it and then calling notifyDataSetChanged
     * updates the rows.
     */
    protected List<T> mDatas;
    private final int layoutId;

    public BaisMultiTypeBaseAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mDatas = datas;
        this.layoutId = layoutId;
    }

    public abstract void bindData(ViewHolder holder, T o, int pos);

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
            holder = new ViewHolder(convertView);
            // Storing the holder in the tag is what lets the else branch recover it when the
            // ListView passes back a recycled row.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindData(holder, getItem(position), position);
        return convertView;
    }

    public static class ViewHolder {
        private final View itemView;
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }

        public ViewHolder setText(int id, String text) {
            ((TextView) getView(id)).setText(text);
            // Returns the holder so several setText calls can be chained.
            return this;
        }
    }
}
