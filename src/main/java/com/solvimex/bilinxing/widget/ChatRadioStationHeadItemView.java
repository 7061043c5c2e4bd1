/*
 * Reuses ChatUserHeadItemView unchanged except for the inflated layout. The parent constructor
 * asks getLaoyoutId for the layout, so this override must return a constant.
 */
package com.solvimex.bilinxing.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.solvimex.bilinxing.R;

public class ChatRadioStationHeadItemView extends ChatUserHeadItemView {
    public ChatRadioStationHeadItemView(Context context) {
        this(context, null);
    }

    public ChatRadioStationHeadItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatRadioStationHeadItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLaoyoutId() {
        return R.layout.item_room_user_head_dongtai;
    }
}
