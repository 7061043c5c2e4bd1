/*
 * ImageView subclass that carries a user_id tag and loads a gift image from a URL. The image goes
 * into ivRoomGiftGiving, which onFinishInflate resolves.
 */
package com.solvimex.bilinxing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.Utlis;

public class RoomGiftGivingView extends ImageView {

    private ImageView ivRoomGiftGiving;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    private String user_id;

    public RoomGiftGivingView(Context context) {
        super(context);


    }

    public RoomGiftGivingView(Context context, AttributeSet attrs) {
        super(context, attrs);


    }

    public RoomGiftGivingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);


    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // An ImageView has no children, so findViewById returns this view only when its own id is
        // R.id.ivRoomGiftGiving. Otherwise it returns null.
        ivRoomGiftGiving = (ImageView) findViewById(R.id.ivRoomGiftGiving);
    }

    public void setIvRoomGiftGiving(String url) {
        // An empty URL is skipped, so the view keeps whatever image it already shows.
        if (!Utlis.isEmp(url)) {
            GlideUtil.getInstance().loadImage(this.ivRoomGiftGiving.getContext(), ivRoomGiftGiving, url);
        }
    }
}
