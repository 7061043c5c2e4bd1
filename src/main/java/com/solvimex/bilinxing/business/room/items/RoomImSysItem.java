/*
 * Renders a system notice line in the room chat as HTML text. When the notice carries a uid,
 * tapping opens that user's dialog. Long-pressing sends the notice's nn nickname to the listener
 * if the room allows posting. The bean and listener are fixed at construction.
 */
package com.solvimex.bilinxing.business.room.items;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.Utlis;
import com.liulishuo.okdownload.core.Util;

public class RoomImSysItem implements IMultiItem {
    RoomImMessageBean ben;

    public CompleteListener completeListener;

    public RoomImSysItem(RoomImMessageBean ben, CompleteListener completeListener) {
        this.ben = ben;
        this.completeListener = completeListener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_room_chat_im_text_sys;
    }

    @Override
    public int getSpanSize() {
        return 0;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        TextView text = holder.findText(R.id.tv);
        // This isEmpty comes from okdownload's Util; a null or empty t leaves the TextView's
        // current text unchanged.
        if (!Util.isEmpty(ben.getT())) {
            text.setText(Html.fromHtml(ben.getT()));
        }

        // A null or empty uid clears both listeners.
        if (!Utlis.isEmp(ben.getUid())) {
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The uid is checked again when the tap happens, and an empty value makes the
                    // tap do nothing.
                    if (Utlis.isEmp(ben.getUid())) {
                        return;
                    }
                    showUserDialog(ben.getUid());
                }
            });

            text.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Without a nickname, false is returned, so the press is not consumed and
                    // nothing is sent.
                    if (Utlis.isEmp(ben.getNn())) {
                        return false;
                    }
                    // Posting needs screen_opened to be non-zero and is_block to be false;
                    // otherwise the room_dqwffy toast is shown and the press is still consumed.
                    if (RoomManager.getInstance().getmRoomBean().getScreen_opened() != 0
                            && !RoomManager.getInstance().getmRoomBean().isIs_block()
                    ) {
                        completeListener.complete(1, ben.getNn());
                    } else {
                        ToastUtils.show(text.getContext().getString(R.string.room_dqwffy));
                    }
                    return true;
                }
            });
        } else {
            text.setOnClickListener(null);
            text.setOnLongClickListener(null);
        }


    }

    /**
     * Delegates to the room manager with the current user's id, the result of isVoa for the target
     * uid, and this item's listener.
     */
    private void showUserDialog(String user_id) {
        RoomManager.getInstance().showUserDialog(user_id, null, UserManager.user_id, RoomManager.getInstance().isVoa(user_id), completeListener);
    }
}
