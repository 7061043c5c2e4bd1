/*
 * List row that shows a type label and hands the caller's click listener to the whole row, built
 * from the item_elec_dia_tv layout.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;

public class SelectChoseItem implements IMultiItem {

    private String type;
    private View.OnClickListener onClickListener;

    public SelectChoseItem(String type, View.OnClickListener onClickListener) {
        this.type = type;
        this.onClickListener = onClickListener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_elec_dia_tv;
    }

    @Override
    public int getSpanSize() {
        return 0;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        holder.setText(R.id.tv_type, type);
        // Set on each bind, so a recycled row takes this item's listener, or loses any listener
        // when it is null.
        holder.itemView.setOnClickListener(onClickListener);
    }
}
