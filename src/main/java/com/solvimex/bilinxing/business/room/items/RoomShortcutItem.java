/*
 * Shows one preset phrase, and tapping the row sends that phrase as a room text message. Sending
 * is gated by the current room's posting flags and by a 2-second interval. The interval uses a
 * send time shared through RoomManager, which also records the send time after each tap that
 * passes the gates.
 */
package com.solvimex.bilinxing.business.room.items;

import android.view.View;

import com.hjq.base.utils.Utils;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.manager.room.RoomManager;

public class RoomShortcutItem implements IMultiItem {

    private String s;
    public RoomShortcutItem(String s) {
        this.s = s;
    }
 
    @Override
    public int getLayoutRes() {
        return R.layout.item_room_shortcut;
    }

    @Override
    public int getSpanSize() {
        return 0;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        holder.findText(R.id.tvShortcutContent).setText(s);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RoomBean roomBean = RoomManager.getInstance().getmRoomBean();
                // With no current room bean, the tap is ignored silently.
                if (roomBean == null) return;
                int screen_opened = roomBean.getScreen_opened();
                boolean is_block = roomBean.isIs_block();
                // A zero screen_opened and a true is_block show the same toast. Both return before
                // the send time is touched.
                if (screen_opened == 0) {
                    ToastUtils.show(holder.itemView.getContext().getString(R.string.common_guanliyuanjinyanzhong));
                    return;
                }
                if (is_block) {
                    ToastUtils.show(holder.itemView.getContext().getString(R.string.common_guanliyuanjinyanzhong));
                    return;
                }

                // Sending needs more than 2000 ms since the shared send time. For example, a last
                // send at 10000 and a tap at 11500 give 1500, so the toast is shown. The time is
                // recorded after either branch, so repeated taps within 2 s keep pushing the
                // window forward.
                if (System.currentTimeMillis() - RoomManager.getInstance().getSendTime() >2000) {
                    RoomManager.getInstance().sendText_message(s);
                } else {
                    ToastUtils.show(Utils.getContext().getString(R.string.common_czpfqshzs));
                }
                RoomManager.getInstance().setSendTime(System.currentTimeMillis());
            }
        });
    }
}
