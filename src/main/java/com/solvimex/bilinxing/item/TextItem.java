package com.solvimex.bilinxing.item;

import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;

/**
 * A single text row with optional styling. The setters return this for chaining and only take
 * effect at the next convert.
 */
public class TextItem implements IMultiItem {

    private String content;
    private int span;
    private int textSize;
    private int color;
    private TextView textView;
    private Typeface typeface;

    /**
     * Four dimension resource ids in left, top, right, bottom order. Any other length is ignored.
     */
    private int margin[];


    public TextItem(String content, int span) {
        this.content = content;
        this.span = span;
    }

    public TextItem(String content, int span, int[] margin) {
        this.content = content;
        this.span = span;
        this.margin = margin;
    }

    @Override
    public int getSpanSize() {
        return span;
    }

    @Override
    public void convert(BaseViewHolder holder) {


        textView = holder.findText(R.id.tv);
        textView.setText(content);
        // Zero means unset for color and size, so a value of 0 is never applied. color is a color
        // resource id, not an ARGB value.
        if (color != 0)
            textView.setTextColor(ErBanApp.instance.getResources().getColor(color));
        if (typeface != null)
            textView.setTypeface(typeface);
        // TextView.setTextSize(float) reads this value as sp.
        if (textSize != 0)
            textView.setTextSize(textSize);

        // The tv view's parent must be a LinearLayout, or this cast throws.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        if (margin != null && margin.length == 4) {
            layoutParams.leftMargin = (int) ErBanApp.instance.getResources().getDimensionPixelSize(margin[0]);
            layoutParams.topMargin = (int) ErBanApp.instance.getResources().getDimensionPixelSize(margin[1]);
            layoutParams.rightMargin = (int) ErBanApp.instance.getResources().getDimensionPixelSize(margin[2]);
            layoutParams.bottomMargin = (int) ErBanApp.instance.getResources().getDimensionPixelSize(margin[3]);

        }
    }

    public TextItem setTextSize(int size) {
        this.textSize = size;
        return this;
    }

    public TextItem setTextColor(int color) {
        this.color = color;
        return this;
    }

    public TextItem setTextStyle(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }


    @Override
    public int getLayoutRes() {
        return R.layout.item_text;
    }
}
