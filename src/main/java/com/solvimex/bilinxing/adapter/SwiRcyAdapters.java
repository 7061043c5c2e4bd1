/*
 * Adapter over IMultiItems, through this package's BaseMultiAdapter, that adds an empty view with
 * HTML text and a click listener. setEmptyClickListener stores both and switches to the
 * default_empty_wz layout. bindEmpty then puts the text into the tv TextView and attaches the
 * listener to the whole empty item.
 */
package com.solvimex.bilinxing.adapter;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;

public class SwiRcyAdapters extends BaseMultiAdapter {
    private View.OnClickListener emptyClickListener;
    private String emptyText;
    @Override
    public void setEmptyLayout(int emptyLayoutId) {
        super.setEmptyLayout(emptyLayoutId);

    }

    public void setEmpty(){
        super.setEmptyLayout(R.layout.realy_emple_layout);

    }


    /**
     * Installs a do-nothing listener so that bindEmpty still shows emptyText, while clicks on the
     * empty view have no effect.
     */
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
