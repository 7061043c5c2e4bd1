/*
 * Binds one seat head in an anonymous chat room. The first constructor takes a seated
 * AnonymousChatMicBean; the second takes a default picture for an empty seat. convert stores the
 * AnonymousUserHeadItemView so callers can reach it later through getUserHeadItemView, which
 * returns null until convert has run. Tapping a seat held by another user opens
 * AnonymousActionDialog with the scene id of RoomManager's current room bean and the fromType,
 * room and order-room data given at construction.
 */
package com.solvimex.bilinxing.item;

import android.view.View;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.AnonymousChatMicBean;
import com.solvimex.bilinxing.bean.OrderRoomBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.business.room.gift.AnonymousActionDialog;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.widget.AnonymousUserHeadItemView;

public class ItemAnonymousChatUserHeadView implements IMultiItem {
    private AnonymousChatMicBean anonymousChatMicBean;
    private String defaultPic;
    private AnonymousUserHeadItemView userHeadItemView;
    private String fromType;
    private RoomBean roomBean;
    private OrderRoomBean orderRoomBean;


    /**
     * Seated-user form: defaultPic stays null, and the mic bean drives both the head picture and
     * the tap action.
     */
    public ItemAnonymousChatUserHeadView(AnonymousChatMicBean anonymousChatMicBean, String fromType, RoomBean roomBean, OrderRoomBean orderRoomBean) {
        this.anonymousChatMicBean = anonymousChatMicBean;
        this.fromType = fromType;
        this.roomBean = roomBean;
        this.orderRoomBean = orderRoomBean;
    }

    /**
     * Empty-seat form: the mic bean stays null, so the row shows defaultPic and a tap does
     * nothing.
     */
    public ItemAnonymousChatUserHeadView(String defaultPic, String fromType, RoomBean roomBean, OrderRoomBean orderRoomBean) {
        this.defaultPic = defaultPic;
        this.fromType = fromType;
        this.roomBean = roomBean;
        this.orderRoomBean = orderRoomBean;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        userHeadItemView = holder.find(R.id.iv_user_head);

        if (anonymousChatMicBean != null) {
            userHeadItemView.setUser(anonymousChatMicBean);
        } else {
            userHeadItemView.setUser(defaultPic);

        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No dialog opens for an empty seat or for the user's own seat. equals is called
                // on the bean's user_id, so that id must not be null.
                if (anonymousChatMicBean != null && !anonymousChatMicBean.getUser_id().equals(UserManager.user_id)) {
                    AnonymousActionDialog roomActionDialog =
                            new AnonymousActionDialog(RoomManager.getInstance().getmRoomBean().getSceneId(), anonymousChatMicBean);
                    roomActionDialog.setParamsData(fromType, roomBean, orderRoomBean);
                    roomActionDialog.show(RoomManager.getInstance().manager);
                }
            }
        });
    }

    public AnonymousUserHeadItemView getUserHeadItemView() {
        return userHeadItemView;
    }

    public AnonymousChatMicBean getAnonymousChatMicBean() {
        return anonymousChatMicBean;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_anonymous_chat_user_head_view;
    }

    @Override
    public int getSpanSize() {
        // Returns 0 as its span size, unlike every other item here, which returns 100.
        return 0;
    }
}
