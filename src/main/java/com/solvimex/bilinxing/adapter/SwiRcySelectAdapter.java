/*
 * Same empty-view handling as SwiRcyAdapters, but built on BaseMultiSelectAdapter.
 * setEmptyClickListener records HTML text and a listener and selects the default_empty_wz layout,
 * and bindEmpty applies both to the empty item. setEmpty selects realy_emple_layout instead.
 */
package com.solvimex.bilinxing.adapter;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.adapter.BaseMultiSelectAdapter;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;

public class SwiRcySelectAdapter extends BaseMultiSelectAdapter {
    private View.OnClickListener emptyClickListener;
    private String emptyText;
    @Override
    public void setEmptyLayout(int emptyLayoutId) {
        super.setEmptyLayout(emptyLayoutId);

    }

    public void setEmpty(){
        super.setEmptyLayout(R.layout.realy_emple_layout);

    }


    public void setEmptyClickListener(String emptyText) {
        setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        },emptyText);
    }

    public void setEmptyClickListener(View.OnClickListener emptyClickListener, String emptyText) {
        this.emptyClickListener = emptyClickListener;
        this.emptyText = emptyText;
        setEmptyLayout(R.layout.default_empty_wz);
    }

    @Override
    public void bind(BaseViewHolder holder, int position) {

    }


    /**
     * Without a listener, the empty view is left as the base class bound it.
     */
    @Override
    protected void bindEmpty(BaseViewHolder helper) {
        super.bindEmpty(helper);
        if(emptyClickListener!=null){
            TextView uIEmptyViewStatus = helper.findText(R.id.tv);
            uIEmptyViewStatus.setText(Html.fromHtml(emptyText));
            helper.itemView.setOnClickListener(emptyClickListener);
        }

    }
}
