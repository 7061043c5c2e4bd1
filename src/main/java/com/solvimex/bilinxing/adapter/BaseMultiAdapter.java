/*
 * Adapter over IMultiItems in which each item supplies its own layout resource and binds its own
 * views in convert, so the adapter's bind hook does nothing.
 */
package com.solvimex.bilinxing.adapter;

import com.solvimex.bilinxing.base.adapter.BaseAdapter;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;

/**
 * 多itemType
 */

public class BaseMultiAdapter extends BaseAdapter<IMultiItems> {


    @Override
    public void bind(BaseViewHolder holder, int position) {

    }

    @Override
    public int getLayoutRes(int position) {
        return mData.get(position).getLayoutRes();
    }


    @Override
    public void convert(BaseViewHolder holder, IMultiItems dataBean, int position){
        dataBean.convert(holder, position);
    }


}
