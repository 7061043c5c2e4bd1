/*
 * List adapter whose addition is a configurable empty view. The setters record text, HTML text, a
 * click listener or a text colour, and they switch the base class to an empty layout. When the
 * base class binds that empty view, bindEmpty reads the recorded state and applies it to the
 * TextView with id tv.
 */
package com.solvimex.bilinxing.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.util.Utlis;

/**
 * Extends the BaseMultiAdapter from the base.adapter package, not the class of the same name in
 * this package.
 */
public class SwiRcyAdapter extends com.solvimex.bilinxing.base.adapter.BaseMultiAdapter {
    private View.OnClickListener emptyClickListener;
    private String emptyText;
    private String coloredEmptyText;
    private Integer coloredEmptyTextColor;

    @Override
    public void setEmptyLayout(int emptyLayoutId) {
        super.setEmptyLayout(emptyLayoutId);

    }

    public void setEmpty(){
        super.setEmptyLayout(R.layout.realy_emple_layout);

    }
    private  String textWithImage;

    public void setTextWithImage(String textWithImage) {
        this.textWithImage = textWithImage;
    }

    /**
     * The listener does nothing on click. It is installed so that bindEmpty takes its first branch
     * and shows emptyText as HTML.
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



    /**
     * Color.parseColor throws IllegalArgumentException on a string it cannot parse, such as an
     * unknown name or a malformed hex value. An empty or null color clears the stored colour, so
     * bindEmpty falls back to the listener text or the textWithImage text.
     */
    public void setEmptyText(Context context, String text, String color) {

        if (!TextUtils.isEmpty(color)) {
            View emptyView = View.inflate(context, R.layout.default_empty_wz, null);
            TextView uIEmptyViewStatus = (TextView) emptyView.findViewById(R.id.tv);
            uIEmptyViewStatus.setText(text);
            uIEmptyViewStatus.setTextColor(Color.parseColor(color));
            coloredEmptyText = text;
            coloredEmptyTextColor = Color.parseColor(color);

            setEmptyLayout(R.layout.default_empty_wz);
        } else {
            coloredEmptyTextColor = null;
            setEmptyLayout(R.layout.default_empty_wz);

        }

    }


    /**
     * Precedence: a click listener's HTML emptyText comes first, otherwise textWithImage is shown
     * as HTML. A stored colour then overwrites either one with coloredEmptyText as plain coloured
     * text.
     */
    @Override
    protected void bindEmpty(BaseViewHolder helper) {
        super.bindEmpty(helper);
        if(emptyClickListener!=null){
            TextView uIEmptyViewStatus = helper.findText(R.id.tv);
            uIEmptyViewStatus.setText(Html.fromHtml(emptyText));
            helper.itemView.setOnClickListener(emptyClickListener);
        }else{
            if(!Utlis.isEmp(textWithImage)){
                TextView uIEmptyViewStatus = helper.findText(R.id.tv);
                uIEmptyViewStatus.setText(Html.fromHtml(textWithImage));

            }
        }
        if (coloredEmptyTextColor != null) {
            TextView uIEmptyViewStatus = helper.findText(R.id.tv);
            uIEmptyViewStatus.setText(coloredEmptyText);
            uIEmptyViewStatus.setTextColor(coloredEmptyTextColor);
        }

    }
}
