/*
 * Shows one message, parsed as HTML, in a single TextView and marks that view selected each time
 * the row is bound.
 */
package com.solvimex.bilinxing.business.room.items;

import android.text.Html;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;

public class StarMesItem implements IMultiItem {

    private String mes;
    public StarMesItem(String mes) {
        this.mes = mes;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_star_mes;
    }

    @Override
    public int getSpanSize() {
        return 0;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        TextView tv = holder.findText(R.id.tv);
        tv.setText(Html.fromHtml(mes));
        // A TextView set up for marquee scrolling runs its marquee only while selected, so
        // selection is set again on every bind.
        tv.setSelected(true);
    }
}
