/*
 * Shows HTML content in tv_con. The two-argument constructor can also pass alphaAndApollo, and a
 * non-empty value switches the text to 14 sp white on bind.
 */
package com.solvimex.bilinxing.business.room.items;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;

public class RoomTextItem implements IMultiItem {

    /**
     * The empty default means the one-argument constructor keeps the layout's own text size and
     * colour.
     */
    private String alphaAndApollo = "";
    private String content;

    public RoomTextItem(String content) {
        this.content = content;
    }

    public RoomTextItem(String content, String alphaAndApollo) {
        this.content = content;
        this.alphaAndApollo = alphaAndApollo;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_room_text;
    }

    @Override
    public int getSpanSize() {
        return 0;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        TextView content1 = holder.findText(R.id.tv_con);

        if (!TextUtils.isEmpty(alphaAndApollo)) {
            // setTextSize(float) takes scaled pixels, so this is 14 sp.
            content1.setTextSize(14);
            content1.setTextColor(content1.getContext().getResources().getColor(R.color.white));
        }
        // There is no empty check here, so content goes to Html.fromHtml as given.
        content1.setText(Html.fromHtml(content));
    }
}
