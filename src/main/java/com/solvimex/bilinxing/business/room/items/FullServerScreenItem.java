/*
 * Binds one server-wide screen message to the item_room_fullserverscreen layout. convert reads the
 * message's background image URL and its text_float segments from the bean given to the
 * constructor. It loads the image onto rl_mess and writes the joined text into tvContent.
 */
package com.solvimex.bilinxing.business.room.items;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.util.CommonUtils;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.LogUtilAll;

/**
 * 显示全服公屏
 */
public class FullServerScreenItem implements IMultiItem {
    /**
     * 消息内容
     */
    private RoomImMessageBean roomImMessageBean;
    /**
     * Overwritten on every convert, so these fields hold the views of the most recently bound
     * holder.
     */
    private View rl_mess;
    private TextView tvContent;

    public FullServerScreenItem(RoomImMessageBean roomImMessageBean) {
        this.roomImMessageBean = roomImMessageBean;
        // The whole bean is serialized to JSON for logging each time an item is constructed.
        LogUtilAll.i("hehe", "全服公屏-FullServerScreenItem-" + GsonUtil.toJson(roomImMessageBean));
    }

    @Override
    public void convert(BaseViewHolder holder) {

        //消息底
        rl_mess = holder.find(R.id.rl_mess);
        //文本
        tvContent = (TextView) holder.find(R.id.tvContent);

        //九宫格背景
        String bg = roomImMessageBean.getRoom_msg_img_url();
        // With an empty URL, rl_mess is left untouched and keeps whatever background it already
        // had.
        if (!TextUtils.isEmpty(bg)) {
            GlideUtil.getInstance().loadDian9Tu(rl_mess.getContext(), rl_mess, bg);
            LogUtilAll.i("hehe", "item图片加载--00--");
        }

        //文字内容
        if (CommonUtils.hasList(roomImMessageBean.getText_float())) {
            // Segments are joined with no separator, e.g. words "Hi" and " all" give "Hi all";
            // null entries are skipped.
            String textContent = "";
            for (IMbean.TextFloatBean textFloatBean : roomImMessageBean.getText_float()) {
                if (textFloatBean != null) {
                    textContent += textFloatBean.getWords();
                }
            }
            // Reached only when text_float has entries. Otherwise tvContent is cleared.
            tvContent.setText(textContent);
        } else {
            tvContent.setText("");
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_room_fullserverscreen;
    }

    @Override
    public int getSpanSize() {
        return 0;

    }
}
