/*
 * Binds up to three users from a list into one header row with three slots. Each slot is a root
 * layout holding a circular portrait, a name, and a Lottie animation that plays when that user's
 * room id is nonzero. convert reads the size of the list handed to the constructor and picks a
 * case. One, two or three entries reveal that many slots and hide the rest with GONE. The first
 * slot shows only a name and portrait. The second and third also show a resource string joined to
 * the user's total value. Portraits load as circle images through GlideUtil's singleton.
 */
package com.solvimex.bilinxing.business.bangdan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.util.GlideUtil;
import com.shehuan.niv.NiceImageView;

import java.util.List;

/**
 * 带有动画头像的header
 */
public class HeaderUserItem implements IMultiItem {
    /**
     * The caller's list itself is kept, not a copy, so later changes to it show up on the next
     * convert; a null list fails at the size call in convert.
     */
    private List<UserBean> userBeanList;

    public HeaderUserItem(List<UserBean> beanList) {
        this.userBeanList = beanList;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_cf_bd_header;
    }

    @Override
    public int getSpanSize() {
        return 0;
    }

    @Override
    public void convert(BaseViewHolder helper) {
        // Every view of all three slots is looked up on each bind, even ones the chosen case will
        // hide, because the switch below needs different subsets.
        ConstraintLayout clFirst = helper.find(R.id.clFirstRoot);
        LottieAnimationView onLineFirst = helper.find(R.id.onLineFirst);
        NiceImageView ivFirst = helper.find(R.id.ivFirst);
        TextView tvFirstName = helper.find(R.id.tvFirstName);
        ConstraintLayout clSecond = helper.find(R.id.clSecondRoot);
        LottieAnimationView onLineSecond = helper.find(R.id.onLineSecond);
        ImageView ivSecond = helper.find(R.id.ivSecond);
        TextView tvSecondName = helper.find(R.id.tvSecondName);
        TextView tvSecondNum = helper.find(R.id.tvSecondNum);
        ConstraintLayout clThird = helper.find(R.id.clThirdRoot);
        LottieAnimationView onLineThird = helper.find(R.id.onLineThird);
        ImageView ivThird = helper.find(R.id.ivThird);
        TextView tvThirdName = helper.find(R.id.tvThirdName);
        TextView tvThirdNum = helper.find(R.id.tvThirdNum);
        // The entry count alone decides the layout; entries are read by index 0, 1 and 2, so their
        // order in the list decides which slot each user fills.
        int listSize = userBeanList.size();
        switch (listSize) {
            // A single entry keeps only the first slot; GONE on the other two roots removes their
            // space from the layout rather than leaving blank gaps.
            case 1:
                clFirst.setVisibility(View.VISIBLE);
                clSecond.setVisibility(View.GONE);
                clThird.setVisibility(View.GONE);
                UserBean firstUserBean = userBeanList.get(0);
                tvFirstName.setText(firstUserBean.getNick_name());
                // The animation asset is set and played only for a nonzero room id; each later
                // slot repeats this same check on its own user.
                if (firstUserBean.getRoom_id() != 0) {
                    onLineFirst.setAnimation("lottie/trends_item_userhead_online.json");
                    onLineFirst.playAnimation();
                    onLineFirst.setVisibility(View.VISIBLE);
                } else {
                    // Pausing matters when the holder is reused: a previous bind may have started
                    // the animation on this view. INVISIBLE, unlike GONE, keeps the animation's
                    // space so the portrait does not shift.
                    onLineFirst.pauseAnimation();
                    onLineFirst.setVisibility(View.INVISIBLE);
                }
                GlideUtil.getInstance().loadCircleImage(ivFirst.getContext(), ivFirst, firstUserBean.getPortrait());
                ivFirst.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                break;
            // Two entries fill the first two slots; the first is bound exactly as in the
            // single-entry case.
            case 2:
                clFirst.setVisibility(View.VISIBLE);
                clSecond.setVisibility(View.VISIBLE);
                clThird.setVisibility(View.GONE);
                UserBean userBean = userBeanList.get(0);
                tvFirstName.setText(userBean.getNick_name());
                if (userBean.getRoom_id() != 0) {
                    onLineFirst.setAnimation("lottie/trends_item_userhead_online.json");
                    onLineFirst.playAnimation();
                    onLineFirst.setVisibility(View.VISIBLE);
                } else {
                    onLineFirst.pauseAnimation();
                    onLineFirst.setVisibility(View.INVISIBLE);
                }
                GlideUtil.getInstance().loadCircleImage(ivFirst.getContext(), ivFirst, userBean.getPortrait());
                ivFirst.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                // The second user fills the second slot, which, unlike the first, also gets a
                // total-value line below.
                UserBean secondUserBean = userBeanList.get(1);
                if (secondUserBean.getRoom_id() != 0) {
                    onLineSecond.setAnimation("lottie/trends_item_userhead_online.json");
                    onLineSecond.playAnimation();
                    onLineSecond.setVisibility(View.VISIBLE);
                } else {
                    onLineSecond.pauseAnimation();
                    onLineSecond.setVisibility(View.INVISIBLE);
                }
                GlideUtil.getInstance().loadCircleImage(ivSecond.getContext(), ivSecond, secondUserBean.getPortrait());
                tvSecondName.setText(secondUserBean.getNick_name());
                ivSecond.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                String string = tvSecondNum.getContext().getString(R.string.jushang);
                // The total is appended straight after the resource text with no separator: a
                // total value of 120 shows as the resource string followed immediately by 120.
                tvSecondNum.setText(string + secondUserBean.getTotal_value());
                break;
            // Three entries show every slot. Index 0 goes to the first slot, index 1 to the second
            // and index 2 to the third, each bound as in the smaller cases.
            case 3:
                clFirst.setVisibility(View.VISIBLE);
                clSecond.setVisibility(View.VISIBLE);
                clThird.setVisibility(View.VISIBLE);
                UserBean oneUserBean = userBeanList.get(0);
                tvFirstName.setText(oneUserBean.getNick_name());
                if (oneUserBean.getRoom_id() != 0) {
                    onLineFirst.setAnimation("lottie/trends_item_userhead_online.json");
                    onLineFirst.playAnimation();
                    onLineFirst.setVisibility(View.VISIBLE);
                } else {
                    onLineFirst.pauseAnimation();
                    onLineFirst.setVisibility(View.INVISIBLE);
                }
                GlideUtil.getInstance().loadCircleImage(ivFirst.getContext(), ivFirst, oneUserBean.getPortrait());
                ivFirst.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                UserBean towUserBean = userBeanList.get(1);
                if (towUserBean.getRoom_id() != 0) {
                    onLineSecond.setAnimation("lottie/trends_item_userhead_online.json");
                    onLineSecond.playAnimation();
                    onLineSecond.setVisibility(View.VISIBLE);
                } else {
                    onLineSecond.pauseAnimation();
                    onLineSecond.setVisibility(View.INVISIBLE);
                }
                GlideUtil.getInstance().loadCircleImage(ivSecond.getContext(), ivSecond, towUserBean.getPortrait());
                tvSecondName.setText(towUserBean.getNick_name());
                ivSecond.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                String jushang1 = tvSecondNum.getContext().getString(R.string.jushang);
                tvSecondNum.setText(jushang1 + towUserBean.getTotal_value());
                UserBean thirdUserBean = userBeanList.get(2);
                if (thirdUserBean.getRoom_id() != 0) {
                    onLineThird.setAnimation("lottie/trends_item_userhead_online.json");
                    onLineThird.playAnimation();
                    onLineThird.setVisibility(View.VISIBLE);
                } else {
                    onLineThird.pauseAnimation();
                    onLineThird.setVisibility(View.INVISIBLE);
                }
                GlideUtil.getInstance().loadCircleImage(ivThird.getContext(), ivThird, thirdUserBean.getPortrait());
                tvThirdName.setText(thirdUserBean.getNick_name());
                ivThird.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                // The third slot builds its total line the same way as the second, from the same
                // string resource.
                String jushang = tvThirdNum.getContext().getString(R.string.jushang);
                tvThirdNum.setText(jushang + thirdUserBean.getTotal_value());
                break;
            // Any other size, including an empty list or more than three entries, changes no view,
            // so the slots keep whatever visibility and contents they already had.
            default:
                break;
        }
    }
}
