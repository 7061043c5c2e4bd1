/*
 * Binds one room system line about a user into the chat list. convert first hides every optional
 * view and restores the nickname's inflated margins. It then uses the message's join_type, tcolor
 * and nov values to pick which views and texts show, and it wires tap and long-press handlers on
 * the shown names. Taps open RoomManager's user dialog through showUserDialog, and long-presses
 * pass the name to completeListener unless the room's screen is closed or blocked. tv_wel sends a
 * welcome request through PublicApi, and on success it sets the shared bean's wel flag so later
 * binds keep the button hidden.
 */
package com.solvimex.bilinxing.business.room.items;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.base.utils.Utils;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.WealthRankListBean;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.DensityUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.LevelUtil;
import com.solvimex.bilinxing.util.NoDoubleClickUtils;
import com.solvimex.bilinxing.util.Utlis;

import java.util.Objects;

public class RoomAddUserSysItem implements IMultiItem {
    /**
     * Message being shown; the welcome callback mutates it by setting wel to true.
     */
    private RoomImMessageBean ben;
    private CompleteListener completeListener;
    /**
     * Room id sent with the welcome request; when empty, taps on tv_wel send nothing.
     */
    private String mRoomId;
    /**
     * Activity handed to RoomManager.showUserDialog when a name is tapped.
     */
    private Activity activity;

    public RoomAddUserSysItem(RoomImMessageBean ben, CompleteListener completeListener, String mRoomId, Activity activity) {
        this.ben = ben;
        this.completeListener = completeListener;
        this.mRoomId = mRoomId;
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        LinearLayout itemRoot = (LinearLayout) holder.find(R.id.itemRoot);
        ImageView ivWealth = (ImageView) holder.find(R.id.ivWealth);
        ImageView ivCharm = (ImageView) holder.find(R.id.ivCharm);
        TextView tvZhanwei0 = holder.findText(R.id.tvZhanwei0);
        TextView tvNickName1 = holder.findText(R.id.tvNickName1);
        TextView tvMengxin = holder.findText(R.id.tvMengxin);
        TextView tvZhanwei1 = holder.findText(R.id.tvZhanwei1);
        // The tag text view is looked up by R.id.tv.
        TextView tvTag = holder.findText(R.id.tv);
        TextView tvZhanwei2 = holder.findText(R.id.tvZhanwei2);
        ImageView tv_wel = (ImageView) holder.find(R.id.tv_wel);

        // Every optional view starts hidden so each branch below shows only what it turns on, and
        // nothing carries over from an earlier bind of the same holder.
        ivWealth.setVisibility(View.GONE);
        ivCharm.setVisibility(View.GONE);
        tvZhanwei0.setVisibility(View.GONE);
        tvNickName1.setVisibility(View.GONE);
        tvMengxin.setVisibility(View.GONE);
        tvZhanwei1.setVisibility(View.GONE);
        tvTag.setVisibility(View.GONE);
        tvZhanwei2.setVisibility(View.GONE);
        tv_wel.setVisibility(View.GONE);
        // Only the join_type "1" branch and the fallback branch set tvTag listeners, so they are
        // cleared here for the other branches.
        tvTag.setOnClickListener(null);
        tvTag.setOnLongClickListener(null);
        // Icons are cleared before any Glide load so a level icon from another message does not
        // remain when this one lacks wc or cc.
        ivWealth.setImageDrawable(null);
        ivCharm.setImageDrawable(null);
        // The margins as inflated are saved once in a tag keyed by the nickname's id and restored
        // on every bind; without this the left margin set by setMarging would stick after a
        // message whose nov is not "1". Example: saved {0,0,0,0}, a nov "1" bind changes left, and
        // the next ordinary bind restores 0.
        LinearLayout.LayoutParams nickParams = (LinearLayout.LayoutParams) tvNickName1.getLayoutParams();
        if (tvNickName1.getTag(R.id.tvNickName1) == null) {
            tvNickName1.setTag(R.id.tvNickName1, new int[]{nickParams.leftMargin, nickParams.topMargin, nickParams.rightMargin, nickParams.bottomMargin});
        }
        int[] nickMargins = (int[]) tvNickName1.getTag(R.id.tvNickName1);
        nickParams.setMargins(nickMargins[0], nickMargins[1], nickMargins[2], nickMargins[3]);
        tvNickName1.setLayoutParams(nickParams);


        // True only for nov exactly "1"; null or any other value gives false.
        boolean xin = "1".equals(ben.getNov());
        // tv_wel is shown only when xin is true, the message is not yet welcomed, and it is not
        // about the current user.
        boolean hasWel = ben.isWel();

        // Objects.equals is null-safe; a null uid with a null UserManager.user_id counts as self.
        boolean isSelf = Objects.equals(ben.getUid(), UserManager.user_id);

        String join_type = ben.getJoin_type();

        // join_type chooses the layout: "4" shows tvZhanwei0 and the nickname with no tag; "3" and
        // "2" add tvZhanwei1 and a fixed tag text; "1" shows the target user in the tag; any other
        // value, null included, hides the nickname and puts the user's name in tvTag.
        if ("4".equals(join_type)) {
            tvZhanwei0.setVisibility(View.VISIBLE);
            tvNickName1.setVisibility(View.VISIBLE);
            tvZhanwei2.setVisibility(View.VISIBLE);
            // Without tcolor the name is plain text; with it the name is wrapped in an HTML font
            // tag.
            if (Utlis.isEmp(ben.getTcolor())) {
                if (xin) {
                    tvMengxin.setVisibility(View.VISIBLE);
                    setMarging(tvNickName1);
                    if (!hasWel && !isSelf) {
                        tv_wel.setVisibility(View.VISIBLE);
                    }
                }
                tvNickName1.setText(ben.getNn());
            } else {
                if (xin) {
                    tvMengxin.setVisibility(View.VISIBLE);
                    if (!hasWel && !isSelf) {
                        tv_wel.setVisibility(View.VISIBLE);
                    }
                    setMarging(tvNickName1);
                }
                // tcolor is expected without a leading #, e.g. tcolor "FF8800" and name "Ann"
                // build <font color=#FF8800 >Ann, which Html.fromHtml renders in that color.
                tvNickName1.setText(Html.fromHtml("<font color=#" + ben.getTcolor() + " >" + ben.getNn()));
            }
            // Tapping opens the user dialog for the sender; an empty uid does nothing.
            tvNickName1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Utlis.isEmp(ben.getUid())) {
                        return;
                    }
                    showUserDialog(ben.getUid(), activity);
                }
            });
            // Returns false for an empty name so the event is not consumed, and true otherwise,
            // even when only the toast is shown.
            tvNickName1.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (Utlis.isEmp(ben.getNn())) {
                        return false;
                    }
                    // Posting is refused with a toast when the room's screen_opened is 0 or the
                    // room is blocked; otherwise the name goes to completeListener with 1.
                    if (RoomManager.getInstance().getmRoomBean().getScreen_opened() == 0 || RoomManager.getInstance().getmRoomBean().isIs_block()) {
                        ToastUtils.show(Utils.getContext().getString(R.string.room_dqwffy));
                        return true;
                    }
                    completeListener.complete(1, ben.getNn());
                    return true;
                }
            });
        } else if ("3".equals(join_type)) {
            // Same nickname handling as "4", plus tvZhanwei1 and a tag whose text is
            // common_sousuo, colored with tcolor when one is set.
            tvNickName1.setVisibility(View.VISIBLE);
            tvZhanwei1.setVisibility(View.VISIBLE);
            tvTag.setVisibility(View.VISIBLE);
            tvZhanwei2.setVisibility(View.VISIBLE);
            if (Utlis.isEmp(ben.getTcolor())) {
                if (xin) {
                    tvMengxin.setVisibility(View.VISIBLE);
                    if (!hasWel && !isSelf) {
                        tv_wel.setVisibility(View.VISIBLE);
                    }
                    setMarging(tvNickName1);
                }
                tvNickName1.setText(ben.getNn());
                tvTag.setText(tvTag.getContext().getString(R.string.common_sousuo));
            } else {
                if (xin) {
                    tvMengxin.setVisibility(View.VISIBLE);
                    if (!hasWel && !isSelf) {
                        tv_wel.setVisibility(View.VISIBLE);
                    }
                    setMarging(tvNickName1);
                }
                tvNickName1.setText(Html.fromHtml("<font color=#" + ben.getTcolor() + " >" + ben.getNn()));
                tvTag.setText(Html.fromHtml("<font color=#" + ben.getTcolor() + " >" + tvTag.getContext().getString(R.string.common_sousuo)));
            }
            // tvZhanwei1 text is set outside the tcolor branch, so it never takes tcolor.
            tvZhanwei1.setText(tvZhanwei1.getContext().getString(R.string.common_tongguo));
            tvNickName1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Utlis.isEmp(ben.getUid())) {
                        return;
                    }
                    showUserDialog(ben.getUid(), activity);
                }
            });
            tvNickName1.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (Utlis.isEmp(ben.getNn())) {
                        return false;
                    }
                    if (RoomManager.getInstance().getmRoomBean().getScreen_opened() == 0 || RoomManager.getInstance().getmRoomBean().isIs_block()) {
                        ToastUtils.show(Utils.getContext().getString(R.string.room_dqwffy));
                        return true;
                    }
                    completeListener.complete(1, ben.getNn());
                    return true;
                }
            });

        } else if ("2".equals(join_type)) {
            // Differs from join_type "3" only in the tag text, which is common_guanfangtuijian.
            tvNickName1.setVisibility(View.VISIBLE);
            tvZhanwei1.setVisibility(View.VISIBLE);
            tvTag.setVisibility(View.VISIBLE);
            tvZhanwei2.setVisibility(View.VISIBLE);
            if (Utlis.isEmp(ben.getTcolor())) {
                if (xin) {
                    tvMengxin.setVisibility(View.VISIBLE);
                    if (!hasWel && !isSelf) {
                        tv_wel.setVisibility(View.VISIBLE);
                    }
                    setMarging(tvNickName1);
                }
                tvNickName1.setText(ben.getNn());
                tvTag.setText(tvTag.getContext().getString(R.string.common_guanfangtuijian));
            } else {

                if (xin) {
                    tvMengxin.setVisibility(View.VISIBLE);
                    if (!hasWel && !isSelf) {
                        tv_wel.setVisibility(View.VISIBLE);
                    }
                    setMarging(tvNickName1);
                }
                tvNickName1.setText(Html.fromHtml("<font color=#" + ben.getTcolor() + " >" + ben.getNn()));
                tvTag.setText(Html.fromHtml("<font color=#" + ben.getTcolor() + " >" + tvTag.getContext().getString(R.string.common_guanfangtuijian)));
            }

            tvZhanwei1.setText(tvZhanwei1.getContext().getString(R.string.common_tongguo));
            tvNickName1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Utlis.isEmp(ben.getUid())) {
                        return;
                    }
                    showUserDialog(ben.getUid(), activity);
                }
            });
            tvNickName1.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (Utlis.isEmp(ben.getNn())) {
                        return false;
                    }
                    if (RoomManager.getInstance().getmRoomBean().getScreen_opened() == 0 || RoomManager.getInstance().getmRoomBean().isIs_block()) {
                        ToastUtils.show(Utils.getContext().getString(R.string.room_dqwffy));
                        return true;
                    }
                    completeListener.complete(1, ben.getNn());
                    return true;
                }
            });
        } else if ("1".equals(join_type)) {

            // The tag names a second user from target_user_name, and tvZhanwei1 reads
            // common_gensui instead of common_tongguo.
            tvNickName1.setVisibility(View.VISIBLE);
            tvZhanwei1.setVisibility(View.VISIBLE);
            tvTag.setVisibility(View.VISIBLE);
            tvZhanwei2.setVisibility(View.VISIBLE);
            if (Utlis.isEmp(ben.getTcolor())) {
                if (xin) {
                    tvMengxin.setVisibility(View.VISIBLE);
                    if (!hasWel && !isSelf) {
                        tv_wel.setVisibility(View.VISIBLE);
                    }
                    setMarging(tvNickName1);
                }
                tvNickName1.setText(ben.getNn());
                tvTag.setText(ben.getTarget_user_name());
            } else {
                if (xin) {
                    tvMengxin.setVisibility(View.VISIBLE);
                    if (!hasWel && !isSelf) {
                        tv_wel.setVisibility(View.VISIBLE);
                    }
                    setMarging(tvNickName1);
                }
                tvNickName1.setText(Html.fromHtml("<font color=#" + ben.getTcolor() + " >" + ben.getNn()));
                tvTag.setText(Html.fromHtml("<font color=#" + ben.getTcolor() + " >" + ben.getTarget_user_name()));
            }

            tvZhanwei1.setText(tvZhanwei1.getContext().getString(R.string.common_gensui));
            tvNickName1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Utlis.isEmp(ben.getUid())) {
                        return;
                    }
                    showUserDialog(ben.getUid(), activity);
                }
            });
            tvNickName1.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (Utlis.isEmp(ben.getNn())) {
                        return false;
                    }
                    if (RoomManager.getInstance().getmRoomBean().getScreen_opened() == 0 || RoomManager.getInstance().getmRoomBean().isIs_block()) {
                        ToastUtils.show(Utils.getContext().getString(R.string.room_dqwffy));
                        return true;
                    }
                    completeListener.complete(1, ben.getNn());
                    return true;
                }
            });
            // Only this branch points tvTag at the target user; an empty target_user_id makes the
            // tap do nothing.
            tvTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Utlis.isEmp(ben.getTarget_user_id())) {
                        return;
                    }
                    showUserDialog(ben.getTarget_user_id(), activity);
                }
            });
            // Long-press inserts the target's name, not the sender's, under the same screen_opened
            // and block check.
            tvTag.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (Utlis.isEmp(ben.getTarget_user_name())) {
                        return false;
                    }
                    if (RoomManager.getInstance().getmRoomBean().getScreen_opened() == 0 || RoomManager.getInstance().getmRoomBean().isIs_block()) {
                        ToastUtils.show(Utils.getContext().getString(R.string.room_dqwffy));
                        return true;
                    }
                    completeListener.complete(1, ben.getTarget_user_name());
                    return true;
                }
            });
        } else {
            // Fallback for any other join_type: tvNickName1 stays hidden and the sender's name is
            // shown in tvTag, which gets the tap and long-press handlers for ben's uid and name.
            tvTag.setVisibility(View.VISIBLE);
            tvZhanwei2.setVisibility(View.VISIBLE);
            if (Utlis.isEmp(ben.getTcolor())) {
                if (xin) {
                    tvMengxin.setVisibility(View.VISIBLE);
                    if (!hasWel && !isSelf) {
                        tv_wel.setVisibility(View.VISIBLE);
                    }
                    setMarging(tvNickName1);
                }
                tvTag.setText(ben.getNn());
            } else {
                if (xin) {
                    tvMengxin.setVisibility(View.VISIBLE);
                    if (!hasWel && !isSelf) {
                        tv_wel.setVisibility(View.VISIBLE);
                    }
                    setMarging(tvNickName1);
                }
                tvTag.setText(Html.fromHtml("<font color=#" + ben.getTcolor() + " >" + ben.getNn()));
            }

            tvTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Utlis.isEmp(ben.getUid())) {
                        return;
                    }
                    showUserDialog(ben.getUid(), activity);
                }
            });
            tvTag.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (Utlis.isEmp(ben.getNn())) {
                        return false;
                    }
                    if (RoomManager.getInstance().getmRoomBean().getScreen_opened() == 0 || RoomManager.getInstance().getmRoomBean().isIs_block()) {
                        ToastUtils.show(tvZhanwei1.getContext().getString(R.string.room_dqwffy));
                        return true;
                    }
                    completeListener.complete(1, ben.getNn());
                    return true;
                }
            });
        }

        // LevelUtil is consulted only for non-empty wc and cc strings; a lookup may still return
        // null, which leaves that icon without an image.
        WealthRankListBean.ListBean wealth = null;
        if (!TextUtils.isEmpty(ben.getWc())) {
            wealth = LevelUtil.getWealth(ben.getWc());
        }

        WealthRankListBean.ListBean charm = null;
        if (!TextUtils.isEmpty(ben.getCc())){
            charm = LevelUtil.getCharm(ben.getCc());
        }

        // The rounded background is set only when at least one level was resolved; with neither it
        // is cleared, so a background from an earlier bind does not remain.
        if (wealth == null && charm == null) {
            itemRoot.setBackground(null);
        } else {
            ivWealth.setVisibility(View.VISIBLE);
            ivCharm.setVisibility(View.VISIBLE);

            if (wealth != null) {
                GlideUtil.getInstance().loadImage(ivWealth.getContext(), ivWealth, wealth.getSmall_image());
            }

            if (charm != null) {
                GlideUtil.getInstance().loadImage(ivCharm.getContext(), ivCharm, charm.getSmall_image());
            }
            itemRoot.setBackground(itemRoot.getContext().getDrawable(R.drawable.shape_solid_0dffffff_cors_20));
        }
        // This overrides the visibility set above: nov "1" messages never show the level icons,
        // and all others show both, even when one or both have no image.
        if (xin){
            ivWealth.setVisibility(View.GONE);
            ivCharm.setVisibility(View.GONE);
        }else {
            ivWealth.setVisibility(View.VISIBLE);
            ivCharm.setVisibility(View.VISIBLE);
        }
        // The tag records which message this view now shows, so the asynchronous success callback
        // can tell whether the row still belongs to ben.
        tv_wel.setTag(R.id.tv_wel, ben);
        tv_wel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeated taps are filtered by NoDoubleClickUtils, and an empty room id or uid
                // stops the request before it is sent.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (TextUtils.isEmpty(mRoomId)) {
                    return;
                }
                if (TextUtils.isEmpty(ben.getUid())) {
                    return;
                }
                PublicApi.getRoomMsgWelcome(mRoomId, ben.getUid(), new ResponseListener() {
                    @Override
                    public void success(Object response) {
                        // The flag is set even if the row now shows another message, so the next
                        // bind of this message computes hasWel as true and keeps tv_wel hidden.
                        ben.setWel(true);
                        // Identity comparison with the tag: if the holder was rebound before the
                        // response arrived, the tag holds the other bean and the button is left as
                        // it is.
                        if (tv_wel.getTag(R.id.tv_wel) == ben) {
                            tv_wel.setVisibility(View.GONE);
                        }
                    }

                    // Failures are ignored, so tv_wel stays visible and can be tapped again.
                    @Override
                    public void error(String msg) {

                    }
                });
            }
        });

    }

    /**
     * Opens RoomManager's user dialog for uid, with the current user's id, the isVoa result for
     * uid, the given activity and completeListener; the second argument is always null.
     */
    private void showUserDialog(String uid, Activity activity) {
        RoomManager.getInstance().showUserDialog(uid, null,
                UserManager.user_id, RoomManager.getInstance().isVoa(uid),
                activity, completeListener);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_room_chat_im_add_user;
    }

    @Override
    public int getSpanSize() {
        return 0;
    }

    /**
     * 设置左边距
     */
    private void setMarging(TextView textView) {
        // Replaces all four margins: left becomes DensityUtil.dip2px(context, 8), and top, right
        // and bottom become 0. The cast requires the TextView's parent to be a LinearLayout.
        // convert restores the saved margins before any branch calls this.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.setMargins(DensityUtil.dip2px(textView.getContext() , 8), 0, 0, 0);
        textView.setLayoutParams(layoutParams);
    }

}
