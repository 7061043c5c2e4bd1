/*
 * Binds one UnionBillPackageBean into a row of the item_union_bill_stream layout, writing its
 * value and title into two text views.
 */
package com.solvimex.bilinxing.business.my.union.item;

import android.view.View;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.business.my.union.bean.UnionBillPackageBean;

public class BillStreamItem implements IMultiItem {

    private UnionBillPackageBean bean;

    public BillStreamItem(UnionBillPackageBean bean) {
        this.bean = bean;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        TextView tvValue = holder.find(R.id.tvValue);
        TextView tvTitle = holder.find(R.id.tvTitle);
        View vEmpty = holder.find(R.id.vEmpty);

        // The vEmpty view is shown only for rows at absolute adapter positions 3 and 4, and hidden
        // for every other row. Both branches set it because a recycled holder keeps the visibility
        // from its last bind.
        if (holder.getAbsoluteAdapterPosition() == 3 || holder.getAbsoluteAdapterPosition() == 4) {
            vEmpty.setVisibility(View.VISIBLE);
        } else {
            vEmpty.setVisibility(View.GONE);
        }
        tvValue.setText(bean.getValue());
        tvTitle.setText(bean.getTitle());
    }
    @Override
    public int getLayoutRes() {
        return R.layout.item_union_bill_stream;
    }

    @Override
    public int getSpanSize() {
        return 0;
    }
}
