/*
 * Adapter item that shows one string in a TextView with optional color, size, typeface and
 * margins. Because the adapter can hand over a view styled by an earlier item, convert captures
 * the view's layout-defined style once, in a tag, and restores each part this item leaves unset.
 */
package com.solvimex.bilinxing.item;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;

public class TextItem implements IMultiItem {

    private String content;
    private int span;
    /**
     * Zero means unset, as for color; a nonzero value goes through setTextSize(int), which uses
     * scaled pixels.
     */
    private int textSize;
    /**
     * Color resource id, resolved through the app resources on each bind.
     */
    private int color;
    private TextView textView;
    private Typeface typeface;

    /**
     * Four dimension resource ids in left, top, right, bottom order; null or any other length
     * restores the captured margins.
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
        // Must run before the view is restyled below, so the first capture records the layout's
        // values rather than those left by a previous item.
        Object[] defaults = defaultsOf(textView);
        if (color != 0)
            textView.setTextColor(ErBanApp.instance.getResources().getColor(color));
        else
            textView.setTextColor((ColorStateList) defaults[0]);
        if (typeface != null)
            textView.setTypeface(typeface);
        else
            textView.setTypeface((Typeface) defaults[2]);
        if (textSize != 0)
            textView.setTextSize(textSize);
        else
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) defaults[1]);

        // The cast requires the TextView's parent to be a LinearLayout, here and in defaultsOf.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        if (margin != null && margin.length == 4) {
            layoutParams.leftMargin = ErBanApp.instance.getResources().getDimensionPixelSize(margin[0]);
            layoutParams.topMargin = ErBanApp.instance.getResources().getDimensionPixelSize(margin[1]);
            layoutParams.rightMargin = ErBanApp.instance.getResources().getDimensionPixelSize(margin[2]);
            layoutParams.bottomMargin = ErBanApp.instance.getResources().getDimensionPixelSize(margin[3]);

        } else {
            int[] defaultMargin = (int[]) defaults[3];
            layoutParams.leftMargin = defaultMargin[0];
            layoutParams.topMargin = defaultMargin[1];
            layoutParams.rightMargin = defaultMargin[2];
            layoutParams.bottomMargin = defaultMargin[3];
        }
    }

    /**
     * Returns the text colors, text size in pixels, typeface and margin array at indices 0 to 3,
     * stored in the view's tag under R.id.tv on the first call and reused afterwards.
     */
    private static Object[] defaultsOf(TextView view) {
        Object[] defaults = (Object[]) view.getTag(R.id.tv);
        if (defaults == null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            defaults = new Object[]{view.getTextColors(), view.getTextSize(), view.getTypeface(),
                    new int[]{params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin}};
            view.setTag(R.id.tv, defaults);
        }
        return defaults;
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
