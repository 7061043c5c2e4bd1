/*
 * Renders one room chat message as either text or an expression. The avatar, name, badge, verified
 * mark and gestures match the image message row. When the bean's t is null, eid picks the body.
 * For 72 and 83 a prefix is followed by names looked up from pic1 to pic3. For 79 a prefix is
 * followed by one name from pic1. Any other eid plays an animation file into a frame, and no eid
 * hides the body. Names and animation files both come from the app-wide expression list. Finally k
 * selects the message text colour.
 */
package com.solvimex.bilinxing.business.room.items;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.ani.BaisAniUtil;
import com.solvimex.bilinxing.base.ERBanConstant;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.DownExprBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomImManager;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.CovertUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.LogUtilAll;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.NewAgeMoneyView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RoomImChatItem implements IMultiItem {

    public CompleteListener completeListener;
    /**
     * The t field of this bean decides between the HTML text branch and the expression branch in
     * convert.
     */
    public RoomImMessageBean ben;

    public RoomImChatItem(RoomImMessageBean ben, CompleteListener completeListener) {
        this.ben = ben;
        this.completeListener = completeListener;
    }


    @Override
    public int getLayoutRes() {
        return R.layout.item_room_chat_im_text_mess_fix;
    }

    @Override
    public int getSpanSize() {
        return 0;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        ImageView iv_us = holder.findImage(R.id.iv_us);
        ImageView ivVip = holder.findImage(R.id.iv_v);

        TextView tvMess = holder.findText(R.id.tv_mess);
        ImageView ivImage = holder.findImage(R.id.iv_ima);
        FrameLayout layout = (FrameLayout) holder.find(R.id.fl_heds);
        View rlMess = holder.find(R.id.rl_mess);
        // With no gender string the plain circular loader is used; otherwise the parsed gender
        // goes to the head-portrait loader.
        if (TextUtils.isEmpty(ben.getFsex())) {
            GlideUtil.getInstance().loadCircleImage(iv_us.getContext(), iv_us, ben.getFimg());
        } else {
            GlideUtil.getInstance().loadCircleImageForHeadPortrait(iv_us.getContext(), iv_us, ben.getFimg(), CovertUtil.stringToInt(ben.getFsex()));
        }
        holder.setText(R.id.tv_name, ben.getFnn());

        NewAgeMoneyView view = holder.find(R.id.amv);
        // The bean is converted to a UserBean for the level view and the gender-based name colour.
        UserBean userBean = RoomImManager.imMessToUser(ben);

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

        // Long-press copies the raw t string to the clipboard, including any HTML markup rather
        // than the rendered text. Returning false reports the event as not handled.
        tvMess.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Utlis.copyToClipboard(ErBanApp.instance.getApplicationContext(), ben.getT());
                return false;
            }
        });

        iv_us.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Posting needs screen_opened to be non-zero and is_block to be false; otherwise
                // the room_dqwffy toast is shown. The press is consumed either way.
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

        // The default bubble is set on every bind, so a reused row drops a custom bubble from an
        // earlier message; the loader below replaces it only when bres is non-empty.
        rlMess.setBackgroundResource(R.drawable.m);


        // Gender values above 1 get one name colour, and all others get the other.
        if (userBean.getGender() > 1) {
            holder.findText(R.id.tv_name).setTextColor(0xFFFFC1DC);
        } else {
            holder.findText(R.id.tv_name).setTextColor(0xFFB3D8FD);
        }


        if (!Utlis.isEmp(ben.getBres())) {
            GlideUtil.getInstance().loadDian9Tu(rlMess.getContext(), rlMess, ben.getBres());
        }


        // Only a null t selects the expression branch; an empty but non-null t still takes the
        // text branch and renders as empty HTML.
        if (ben.getT() == null) {
            String eid = ben.getEid();
            String pic1 = ben.getPic1();
            String pic2 = ben.getPic2();
            String pic3 = ben.getPic3();
            List<String> idLIst = new ArrayList<>();
            if (!TextUtils.isEmpty(eid)) {
                // Each case scans this app-wide list linearly, turning each numeric id into a
                // string and comparing it with the message's fields.
                List<DownExprBean.ResBean> res = ErBanApp.instance.allExprs.getRes();
                switch (eid) {
                    // For 72 and 83, each of pic1, pic2 and pic3 adds the first entry whose id
                    // matches and whose name is non-empty. Ids with no match are skipped, so fewer
                    // than three names can appear. For example, pic1 "5", pic2 "9" and pic3 "5",
                    // with id 5 named A and no entry for id 9, give "A,A".
                    case "72":
                    case "83":
                        tvMess.setVisibility(View.VISIBLE);
                        ivImage.setVisibility(View.GONE);
                        layout.setVisibility(View.GONE);
                        for (DownExprBean.ResBean resBean : res) {
                            if (Objects.equals(resBean.getId() + "", pic1)) {
                                if (!TextUtils.isEmpty(resBean.getName())) {
                                    idLIst.add(resBean.getName());
                                    break;
                                }
                            }
                        }
                        for (DownExprBean.ResBean resBean : res) {
                            if (Objects.equals(resBean.getId() + "", pic2)) {
                                if (!TextUtils.isEmpty(resBean.getName())) {
                                    idLIst.add(resBean.getName());
                                    break;
                                }
                            }
                        }

                        for (DownExprBean.ResBean resBean : res) {
                            if (Objects.equals(resBean.getId() + "", pic3)) {
                                if (!TextUtils.isEmpty(resBean.getName())) {
                                    idLIst.add(resBean.getName());
                                    break;
                                }
                            }
                        }
                        // A comma is appended only before the second and later names, so ["A","B"]
                        // gives "A,B" and an empty list adds nothing after the prefix.
                        StringBuilder stringBuilder = new StringBuilder();
                        for (String s : idLIst) {
                            if (stringBuilder.length() > 0) {
                                stringBuilder.append(",");
                            }
                            stringBuilder.append(s);
                        }
                        // Both ids share the lookup above; only the prefix string resource
                        // differs.
                        if ("72".equals(eid)) {
                            tvMess.setText(tvMess.getContext().getString(R.string.common_longzhuzhuanchule) + stringBuilder);
                        } else if ("83".equals(eid)) {
                            tvMess.setText(tvMess.getContext().getString(R.string.common_dalianmaoyaochule) + stringBuilder);
                        }
                        break;
                    // For 79 the prefix is shown alone first, then replaced by the prefix plus the
                    // name of the first entry whose id equals pic1. With no match, only the prefix
                    // remains.
                    case "79":
                        tvMess.setVisibility(View.VISIBLE);
                        ivImage.setVisibility(View.GONE);
                        layout.setVisibility(View.GONE);
                        String aid = ben.getPic1();
                        tvMess.setText(tvMess.getContext().getString(R.string.common_caiquancaichule));
                        for (DownExprBean.ResBean resBean : res) {
                            if (Objects.equals(resBean.getId() + "", aid)) {
                                tvMess.setText(tvMess.getContext().getString(R.string.common_caiquancaichule) + resBean.getName());
                                break;
                            }
                        }
                        break;
                    // Any other eid hides all three body views before playback. No break follows a
                    // match, so every resource sharing that id starts its own playback. The file
                    // path is IMAGER_PATH_BIAOQ, a slash, the resource's image field and ".s".
                    default:
                        tvMess.setVisibility(View.GONE);
                        ivImage.setVisibility(View.GONE);
                        layout.setVisibility(View.GONE);
                        for (DownExprBean.ResBean resBean : res) {
                            if ((resBean.getId() + "").equals(ben.getEid())) {
                                LogUtilAll.i("hehe", "表情资源--VoiceChatActivity--33--");
                                String filePath = ERBanConstant.IMAGER_PATH_BIAOQ + "/" + resBean.getImage() + ".s";
                                BaisAniUtil.getInstance().playAniForScreen(layout.getContext(), ben.getEid(), filePath, layout, ivImage);
                            }
                        }
                        break;
                }
            } else {
                tvMess.setVisibility(View.GONE);
                ivImage.setVisibility(View.GONE);
                layout.setVisibility(View.GONE);
            }
        } else {
            ivImage.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
            tvMess.setVisibility(View.VISIBLE);
            // The expression views are hidden here so a reused row that last showed an expression
            // does not keep it alongside the text.
            tvMess.setText(Html.fromHtml(ben.getT()));
        }


        // Codes 20004, 20005 and 20006 share a highlight colour, and every other code gets white.
        // The colour is set on every bind, so a reused row does not keep the previous row's
        // colour.
        String k = ben.getK();
        switch (k) {
            case "20004":
            case "20005":
            case "20006":
                tvMess.setTextColor(Color.parseColor("#E0FF5A"));
                break;
            default:
                tvMess.setTextColor(Color.parseColor("#FFFFFF"));
                break;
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
