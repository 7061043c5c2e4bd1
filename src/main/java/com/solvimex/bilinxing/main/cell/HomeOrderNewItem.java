/*
 * Binds one skill-order card from an OrderNewTypeItemBean: the avatar, nickname, gender icon,
 * remark, price with its unit, an optional voice clip, a presence area and a skill label. Presence
 * has two states that exclude each other. A room id other than "0" or empty plays an animated
 * in-room badge that opens the voice chat room when tapped. Otherwise an online marker shows
 * unless online is "0" or empty. A fromType of "1" switches the skill label to a variant with an
 * icon and a gradient background parsed from bg_color. The shadow layout, the head and the root
 * all open the skill detail screen.
 */
package com.solvimex.bilinxing.main.cell;

import android.animation.Animator;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.main.bean.OrderNewTypeItemBean;
import com.solvimex.bilinxing.util.DensityUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.widget.shadow.ShadowLayout;

public class HomeOrderNewItem implements IMultiItem {

    private OrderNewTypeItemBean bean;
    private String fromType;

    public HomeOrderNewItem(OrderNewTypeItemBean bean, String fromType) {
        this.bean = bean;
        this.fromType = fromType;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_home_order_new;
    }

    @Override
    public int getSpanSize() {
        return 0;
    }

    @Override
    public void convert(BaseViewHolder helper) {
        ConstraintLayout clRoot = helper.find(R.id.rlRoot);
        ShadowLayout shadowLayout = helper.find(R.id.shadowLayout);
        TextView tvNickName = helper.find(R.id.tvNickName);
        ImageView ivGender = helper.find(R.id.ivGender);
        TextView tvContent = helper.find(R.id.tvContent);
        TextView tvSkill = helper.find(R.id.tvSkill);
        ImageView ivSkillSmallIcon = helper.find(R.id.ivSkillSmallIcon);
        TextView tvSkillForBg = helper.find(R.id.tvSkillForBg);
        TextView tvDiamond = helper.find(R.id.tvDiamond);
        TextView tvUnit = helper.find(R.id.tvUnit);
        ImageView ivHead = helper.find(R.id.ivHead);
        OrderNewAudioCell cellAudio = helper.find(R.id.cellAudio);
        RelativeLayout llLottie = helper.find(R.id.llLottie);
        TextView tvTag = helper.find(R.id.tv_tag);
        LottieAnimationView lottie = helper.find(R.id.lottie2);
        LinearLayout llOnline = helper.find(R.id.llOnline);

        GlideUtil.getInstance().loadCircleImageForHeadPortrait(ivHead.getContext(), ivHead, bean.getUser_image(), bean.getGender());
        tvNickName.setText(bean.getNickname());
        int gender = bean.getGender();
        // A gender above 1 shows the girl icon, and any other value shows the boy icon.
        if (gender > 1) {
            ivGender.setImageResource(R.drawable.gender_girl_trends);
        } else {
            ivGender.setImageResource(R.drawable.gender_boy_trends);
        }
        tvContent.setText(bean.getRemark());
        String price = bean.getPrice();
        tvDiamond.setText(price);
        // The zanshiunit string is used as a format pattern, with single_spec filled in.
        tvUnit.setText(String.format(tvUnit.getContext().getString(R.string.zanshiunit),bean.getSingle_spec()));
        // The audio cell is shown and set only when there is both a voice URL and a positive duration.
        if (!TextUtils.isEmpty(bean.getSkill_voice_url()) && bean.getSkill_voice_time() > 0) {
            cellAudio.setVisibility(View.VISIBLE);
            cellAudio.setTimeData(bean.getSkill_voice_time(), bean.getSkill_voice_url());
        } else {
            cellAudio.setVisibility(View.GONE);
        }

        // A null room id passes both checks, so only "0" or "" count as not being in a room.
        if (!"0".equals(bean.getRoom_id()) && !"".equals(bean.getRoom_id())) {//在房间
            llLottie.setVisibility(View.VISIBLE);
            llOnline.setVisibility(View.INVISIBLE);
            playLottie(lottie, "lottie/mob_at_party.json");
            String model_str = bean.getModel_str();
            if (!TextUtils.isEmpty(model_str)) {
                // Tags shorter than three characters get four trailing spaces, so "KT" becomes "KT
                // ".
                if (model_str.length() < 3) {
                    tvTag.setText(model_str + "    ");
                } else {
                    tvTag.setText(model_str);
                }
            } else {
                tvTag.setText(tvTag.getContext().getString(R.string.common_zaifangjian));
            }
        } else {
            llLottie.setVisibility(View.INVISIBLE);
            // A null online value is neither "0" nor "", so it shows the online marker.
            if ("0".equals(bean.getOnline()) || "".equals(bean.getOnline())) {
                llOnline.setVisibility(View.INVISIBLE);
            } else {
                llOnline.setVisibility(View.VISIBLE);
                llLottie.setVisibility(View.INVISIBLE);
            }
        }

        if ("1".equals(fromType)) {
            ivSkillSmallIcon.setVisibility(View.VISIBLE);
            tvSkillForBg.setVisibility(View.VISIBLE);
            tvSkill.setVisibility(View.INVISIBLE);
            tvSkillForBg.setText(bean.getLabel_name());
            GlideUtil.getInstance().loadImage(ivSkillSmallIcon.getContext(), ivSkillSmallIcon, bean.getItem_icon());

            String bg_color = bean.getBg_color();
            if (!TextUtils.isEmpty(bg_color)) {
                // The ASCII comma is checked before the full-width comma. A single colour is
                // doubled into a two-stop gradient, so "#FF0000" gives a flat fill. An empty
                // bg_color falls back to the two default stops.
                if (bg_color.contains(",")) {
                    String[] split = bg_color.split(",");
                    setItemBg(tvSkillForBg, split);
                } else if (bg_color.contains("，")) {
                    String[] ss = bg_color.split("，");
                    setItemBg(tvSkillForBg, ss);
                } else {
                    String[] s = {bean.getBg_color(), bean.getBg_color()};
                    setItemBg(tvSkillForBg, s);
                }
            } else {
                String[] s = {"#6B65FD", "#00DFFE"};
                setItemBg(tvSkillForBg, s);
            }
        } else {
            ivSkillSmallIcon.setVisibility(View.INVISIBLE);
            tvSkillForBg.setVisibility(View.INVISIBLE);
            tvSkill.setVisibility(View.VISIBLE);
            tvSkill.setText(bean.getLabel_name());
        }

        shadowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpSkillDetails(bean, v);
            }
        });

        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpSkillDetails(bean, v);
            }
        });

        clRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpSkillDetails(bean, v);
            }
        });

        llLottie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击  跳转到房间
                LauncherActivity.goToVoiceChatActivity(v.getContext(), bean.getRoom_id(), "", null);
            }
        });

    }

    /**
     * Lottie's setAnimation(String) loads the file from assets. Old listeners are removed before a
     * new one is added, so binding the same recycled view again does not stack listeners. When the
     * animation ends, clearAnimation is called on the view.
     */
    private void playLottie(LottieAnimationView lottieAnimationView, String animationPath) {
        lottieAnimationView.setAnimation(animationPath);
        lottieAnimationView.removeAllAnimatorListeners();
        lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                lottieAnimationView.clearAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        lottieAnimationView.playAnimation();
    }

    /**
     * The detail screen gets item_id, user_item_id, and the card's user_id under the key
     * accompany_user_id.
     */
    private void jumpSkillDetails(OrderNewTypeItemBean bean, View view) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", bean.getItem_id());
        bundle.putString("accompany_user_id", bean.getUser_id());
        bundle.putString("user_item_id", bean.getUser_item_id());
        LauncherActivity.goToOrderSkillDetailActivity(view.getContext(), bundle);
    }

    /**
     * 设置item 标签背景
     */
    private void setItemBg(TextView target, String[] split) {
        try {
            // Spaces are stripped from each entry before it is parsed. An empty entry stays 0,
            // which is a fully transparent colour. A string that cannot be parsed throws an
            // exception that the catch ignores, so the label keeps its previous background.
            int[] cols = new int[split.length];
            for (int i = 0; i < split.length; i++) {
                if (!TextUtils.isEmpty(split[i])) {
                    cols[i] = Color.parseColor(split[i].replaceAll(" ", ""));
                }
            }
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT
                    , cols);
            float v2 = DensityUtil.dip2px(target.getContext(), 10);
            // The radii come in x,y pairs in the order top-left, top-right, bottom-right,
            // bottom-left, so the left corners stay square and the right corners are rounded by
            // 10dp.
            drawable.setCornerRadii(new float[]{0, 0, v2, v2, v2, v2, 0, 0});
            target.setBackground(drawable);
        } catch (Exception e) {
        }
    }
}
