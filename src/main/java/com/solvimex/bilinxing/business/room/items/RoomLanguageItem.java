/*
 * Shows one language tag string in the room list; the string is fixed at construction and written
 * to tvLanguageTag each time the row is bound.
 */
package com.solvimex.bilinxing.business.room.items;

import android.text.TextUtils;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;

public class RoomLanguageItem implements IMultiItem {

    private String content;

    public RoomLanguageItem(String content) {
        this.content = content;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_room_language_tag;
    }

    @Override
    public int getSpanSize() {
        return 0;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        TextView tvLanguageTag = holder.find(R.id.tvLanguageTag);
        // A null or empty content skips setText, so the TextView keeps whatever text it already
        // had.
        if (!TextUtils.isEmpty(content)) {
            tvLanguageTag.setText(content);
        }

    }
}
