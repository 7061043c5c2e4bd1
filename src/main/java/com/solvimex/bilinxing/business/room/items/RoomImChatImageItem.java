/*
 * Renders one room chat message whose body is a picture. The sender's avatar, name, level badge
 * and verified mark come from the message bean, and the picture is loaded with rounded corners.
 * Tapping the avatar opens the room's user dialog. Long-pressing the avatar passes the sender's
 * nickname to the listener when the room currently allows posting. Tapping the picture opens a
 * full-screen preview of that one image. The room's settings are read from RoomManager at the
 * moment of each gesture, not when the row is bound.
 */
package com.solvimex.bilinxing.business.room.items;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cc.shinichi.library.bean.ImageInfo;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.helper.bigimage.BigImageHelper;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomImManager;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.CovertUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.widget.NewAgeMoneyView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RoomImChatImageItem implements IMultiItem {

    /**
     * Receives code 1 with the sender's nickname on an allowed avatar long-press, and is also
     * handed to the user dialog.
     */
    public CompleteListener completeListener;
    private RoomImMessageBean ben;

    public RoomImChatImageItem(RoomImMessageBean ben, CompleteListener completeListener) {
        this.ben = ben;
        this.completeListener = completeListener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_room_chat_im_image_mess;
    }

    @Override
    public int getSpanSize() {
        return 0;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        ImageView iv_us = holder.findImage(R.id.iv_us);
        ImageView ivVip = holder.findImage(R.id.iv_v);

        // With no gender string the plain circular loader is used; otherwise the string is parsed
        // to an int and passed to the head-portrait loader.
        if (TextUtils.isEmpty(ben.getFsex())) {
            GlideUtil.getInstance().loadCircleImage(iv_us.getContext(), iv_us, ben.getFimg());
        } else {
            GlideUtil.getInstance().loadCircleImageForHeadPortrait(iv_us.getContext(), iv_us, ben.getFimg(), CovertUtil.stringToInt(ben.getFsex()));
        }
        holder.setText(R.id.tv_name, ben.getFnn());

        NewAgeMoneyView view = holder.find(R.id.amv);
        // The bean is converted to a UserBean so the level view and the name colour further down
        // can read the sender's profile fields.
        UserBean userBean = RoomImManager.imMessToUser(ben);

        // Only the exact string "1" enables the badge bundle; null or any other value falls back
        // to the plain level display with a null bundle.
        if (Objects.equals(ben.getIs_use_fans(), "1")) {
            // 若加载粉丝勋章 重新复制个户口等级 传粉丝
            String fans_intimate  = ben.getFans_intimate();
            String fans_name  = ben.getFans_name();
            Bundle bundle = new Bundle();
            bundle.putString("fromType", "fans_club_badge");
            bundle.putString("fans_name", fans_name);
            bundle.putString("fans_intimate", fans_intimate);
            view.setUserLevel(userBean, false, true, true, bundle);
        } else {
            view.setUserLevel(userBean, false, true, true, null);
        }

        // Both branches set the visibility, so a reused row never keeps the mark from the message
        // it showed before.
        if (ben.getV() == 1) {
            ivVip.setVisibility(View.VISIBLE);
        } else {
            ivVip.setVisibility(View.GONE);
        }

        iv_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUserDialog(ben.getUid());
            }
        });

        iv_us.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Posting needs screen_opened to be non-zero and is_block to be false; if either
                // fails, the room_dqwffy toast is shown instead. True is returned in both cases,
                // so the long-press is always consumed.
                if (RoomManager.getInstance().getmRoomBean().getScreen_opened() != 0
                        && !RoomManager.getInstance().getmRoomBean().isIs_block()
                ) {
                    completeListener.complete(1, ben.getFnn());
                } else {
                    ToastUtils.show(iv_us.getContext().getString(R.string.room_dqwffy));
                }
                return true;
            }
        });

        // Gender values above 1 get one name colour, and every other value, including 0 and 1,
        // gets the other.
        if (userBean.getGender() > 1) {
            holder.findText(R.id.tv_name).setTextColor(0xFFFFC1DC);
        } else {
            holder.findText(R.id.tv_name).setTextColor(0xFFB3D8FD);
        }

        ImageView iv_chat = holder.findImage(R.id.iv_chat);
        // The corner radius is the qb_px_4 dimension converted to pixels; the load uses the
        // application context, not the view's.
        GlideUtil.getInstance().loadCornerImage(ErBanApp.instance, iv_chat, ben.getImg_url(), iv_chat.getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_4));

        iv_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A one-element list uses the same URL as both thumbnail and original, and index 0
                // opens that single entry.
                List<ImageInfo> imageInfoList = new ArrayList<>();
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setThumbnailUrl(ben.getImg_url());
                imageInfo.setOriginUrl(ben.getImg_url());
                imageInfoList.add(imageInfo);
                BigImageHelper.openImagePre(iv_chat.getContext(), 0, imageInfoList, false);
            }
        });
    }

    /**
     * Delegates to the room manager with the current user's id, the result of isVoa for the target
     * uid, and this item's listener.
     */
    private void showUserDialog(String user_id) {
        RoomManager.getInstance().showUserDialog(user_id, null, UserManager.user_id, RoomManager.getInstance().isVoa(user_id), completeListener);
    }
}
