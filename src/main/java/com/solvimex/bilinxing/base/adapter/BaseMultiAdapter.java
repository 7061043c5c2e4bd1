/*
 * Adapter over IMultiItem data where each item picks its own layout and binds itself into the view
 * holder; item ids are simply positions.
 */
package com.solvimex.bilinxing.base.adapter;

public abstract class BaseMultiAdapter extends BaseAdapter<IMultiItem> {

    @Override
    public int getLayoutRes(int position) {
        return mData.get(position).getLayoutRes();
    }

    @Override
    public void convert(BaseViewHolder holder, IMultiItem mutilItem, int position) {
        mutilItem.convert(holder);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
