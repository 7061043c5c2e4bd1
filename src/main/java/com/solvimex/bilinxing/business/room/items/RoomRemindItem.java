/*
 * Shows one reminder string, parsed as HTML, in the tv_con view of the item_room_remind layout;
 * the string is fixed at construction.
 */
package com.solvimex.bilinxing.business.room.items;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;

public class RoomRemindItem implements IMultiItem {

    private String content;

    public RoomRemindItem(String content) {
        this.content = content;
    }
 
    @Override
    public int getLayoutRes() {
        return R.layout.item_room_remind;
    }

    @Override
    public int getSpanSize() {
        return 0;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        TextView textView = holder.find(R.id.tv_con);
        // A null or empty content skips setText, leaving the view's current text in place.
        if (!TextUtils.isEmpty(content)) {
            textView.setText(Html.fromHtml(content));
        }
    }
}
