/*
 * Shows the top three users of a ranking as a header over a background image. onFinishInflate
 * caches the background and, for each of three slots, its container, online animation, avatar and
 * name views. setIvBgContent picks the background by data type, and fillData fills one, two or
 * three slots from a list of UserBean. Each filled slot shows the nickname and a gender-aware
 * circular portrait, plays an online animation when the user's room id is nonzero, and opens that
 * user's home page when the avatar is tapped. Slots two and three also show the R.string.jushang
 * text followed by the user's total value.
 */
package com.solvimex.bilinxing.business.bangdan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.util.GlideUtil;
import com.shehuan.niv.NiceImageView;

import java.util.List;

/**
 * @Description: 排行榜用户Header
 *
 */
public class HeaderUserCell extends RelativeLayout {

    public HeaderUserCell(Context context) {
        super(context);
    }

    /**
     * The constructors only forward to RelativeLayout, so the view fields below are null until
     * onFinishInflate assigns them.
     */
    public HeaderUserCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderUserCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The background is set only through setIvBgContent; fillData never touches it.
     */
    private ImageView ivBg;

    private ConstraintLayout clFirstRoot;
    /**
     * The online indicator is a Lottie animation that fillData loads and plays or pauses and hides
     * for each shown slot.
     */
    private LottieAnimationView onLineFirst;
    private NiceImageView ivFirst;
    private TextView tvFirstName;

    private ConstraintLayout clSecondRoot;
    private LottieAnimationView onLineSecond;
    private NiceImageView ivSecond;
    private TextView tvSecondName;
    /**
     * The first slot has a name but no number view; only slots two and three carry a value line.
     */
    private TextView tvSecondNum;

    private ConstraintLayout clThirdRoot;
    private LottieAnimationView onLineThird;
    private NiceImageView ivThird;
    private TextView tvThirdName;
    private TextView tvThirdNum;

    @Override
    protected void onFinishInflate() {
        // The parent finishes inflation first so the child ids below can be found.
        super.onFinishInflate();

        // All ids must exist in the inflated layout, since setIvBgContent and fillData use these
        // fields directly.
        ivBg = (ImageView) this.findViewById(R.id.ivBg);

        clFirstRoot = (ConstraintLayout) this.findViewById(R.id.clFirstRoot);
        onLineFirst = (LottieAnimationView) this.findViewById(R.id.onLineFirst);
        ivFirst = (NiceImageView) this.findViewById(R.id.ivFirst);
        tvFirstName = (TextView) this.findViewById(R.id.tvFirstName);

        clSecondRoot = (ConstraintLayout) this.findViewById(R.id.clSecondRoot);
        onLineSecond = (LottieAnimationView) this.findViewById(R.id.onLineSecond);
        ivSecond = (NiceImageView) this.findViewById(R.id.ivSecond);
        tvSecondName = (TextView) this.findViewById(R.id.tvSecondName);
        tvSecondNum = (TextView) this.findViewById(R.id.tvSecondNum);

        clThirdRoot = (ConstraintLayout) this.findViewById(R.id.clThirdRoot);
        onLineThird = (LottieAnimationView) this.findViewById(R.id.onLineThird);
        ivThird = (NiceImageView) this.findViewById(R.id.ivThird);
        tvThirdName = (TextView) this.findViewById(R.id.tvThirdName);
        tvThirdNum = (TextView) this.findViewById(R.id.tvThirdNum);
    }

    private int data_type = 0;
    /**
     * Only data types 2 and 3 change ivBg; any other value leaves the background as it is.
     * needDrawable is read only for type 3.
     */
    public void setIvBgContent(int data_type, boolean needDrawable) {
        switch (data_type){
            case 2:
                // The resource is decoded into a Bitmap and loaded through GlideUtil. The same
                // resource is then also set directly as the image drawable.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bangdan_caifu_header_bg);
                GlideUtil.getInstance().loadBitmap(ivBg.getContext(),bitmap,ivBg);
                ivBg.setImageDrawable(ivBg.getContext().getResources().getDrawable(R.drawable.bangdan_caifu_header_bg));
                break;
            case 3:
                // When needDrawable is true, the image content is replaced. Otherwise only the
                // view background is set, and any image drawable set by an earlier call stays on
                // top of it.
                if (needDrawable) {
                    ivBg.setImageDrawable(ivBg.getContext().getResources().getDrawable(R.drawable.bangdan_meili_header_bg));
                }else {
                    ivBg.setBackgroundResource(R.drawable.cp_bj);
                }
                break;
        }
    }

    public void fillData(List<UserBean> listBeans) {
        // The list is used without a null check, so callers must pass a non-null list. As with the
        // guard header, sizes other than 1, 2 or 3 fall through every case and change nothing.
        int count = listBeans.size();
        switch (count){
            case 3:
                // Making all three roots visible undoes any GONE left by an earlier call with a
                // shorter list.
                clFirstRoot.setVisibility(VISIBLE);
                clSecondRoot.setVisibility(VISIBLE);
                clThirdRoot.setVisibility(VISIBLE);

                final UserBean userBean111 = listBeans.get(0);
                tvFirstName.setText(userBean111.getNick_name());
                // A nonzero room id turns the indicator on. setAnimation loads the Lottie JSON
                // from the assets path on each call, and playAnimation starts it. With room id 0
                // the animation is paused and the view is set to INVISIBLE, which, unlike GONE,
                // keeps its space so the avatar layout does not shift.
                if (userBean111.getRoom_id()!=0){
                    onLineFirst.setAnimation("lottie/trends_item_userhead_online.json");
                    onLineFirst.playAnimation();
                    onLineFirst.setVisibility(View.VISIBLE);
                }else {
                    onLineFirst.pauseAnimation();
                    onLineFirst.setVisibility(View.INVISIBLE);
                }
                GlideUtil.getInstance().loadCircleImageForHeadPortrait(ivFirst.getContext(), ivFirst,userBean111.getPortrait(),userBean111.getGender());
                // A fresh listener replaces the previous one on every fillData call. Because it
                // captures the final local bean, a tap always opens the home page of the user from
                // the latest fill.
                ivFirst.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LauncherActivity.goToUserHomeActivity(ivFirst.getContext(),userBean111.getUser_id());
                    }
                });

                final UserBean userBean22 = listBeans.get(1);
                if (userBean22.getRoom_id()!=0){
                    onLineSecond.setAnimation("lottie/trends_item_userhead_online.json");
                    onLineSecond.playAnimation();
                    onLineSecond.setVisibility(View.VISIBLE);
                }else {
                    onLineSecond.pauseAnimation();
                    onLineSecond.setVisibility(View.INVISIBLE);
                }
                GlideUtil.getInstance().loadCircleImageForHeadPortrait(ivSecond.getContext(), ivSecond,userBean22.getPortrait(),userBean22.getGender());
                tvSecondName.setText(userBean22.getNick_name());
                ivSecond.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LauncherActivity.goToUserHomeActivity(ivSecond.getContext(),userBean22.getUser_id());
                    }
                });
                // The value is appended directly after the resource string. For example, a total
                // value of 500 shows the R.string.jushang text immediately followed by 500.
                tvSecondNum.setText(tvSecondNum.getContext().getString(R.string.jushang) + userBean22.getTotal_value());

                final UserBean userBean3 = listBeans.get(2);
                if (userBean3.getRoom_id()!=0){
                    onLineThird.setAnimation("lottie/trends_item_userhead_online.json");
                    onLineThird.playAnimation();
                    onLineThird.setVisibility(View.VISIBLE);
                }else {
                    onLineThird.pauseAnimation();
                    onLineThird.setVisibility(View.INVISIBLE);
                }
                GlideUtil.getInstance().loadCircleImageForHeadPortrait(ivThird.getContext(), ivThird,userBean3.getPortrait(),userBean3.getGender());
                tvThirdName.setText(userBean3.getNick_name());
                ivThird.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LauncherActivity.goToUserHomeActivity(ivThird.getContext(),userBean3.getUser_id());
                    }
                });
                // The third slot's value line is built the same way from the third user's total
                // value.
                tvThirdNum.setText(tvThirdNum.getContext().getString(R.string.jushang) + userBean3.getTotal_value());
                break;
            case 2:
                clFirstRoot.setVisibility(VISIBLE);
                clSecondRoot.setVisibility(VISIBLE);
                // With two users, the third root is GONE and removed from layout, while its old
                // contents remain in its views.
                clThirdRoot.setVisibility(GONE);

                // The first two slots are filled exactly as in the three-user branch.
                final UserBean userBean11 = listBeans.get(0);
                tvFirstName.setText(userBean11.getNick_name());
                if (userBean11.getRoom_id()!=0){
                    onLineFirst.setAnimation("lottie/trends_item_userhead_online.json");
                    onLineFirst.playAnimation();
                    onLineFirst.setVisibility(View.VISIBLE);
                }else {
                    onLineFirst.pauseAnimation();
                    onLineFirst.setVisibility(View.INVISIBLE);
                }
                GlideUtil.getInstance().loadCircleImageForHeadPortrait(ivFirst.getContext(), ivFirst,userBean11.getPortrait(),userBean11.getGender());
                ivFirst.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LauncherActivity.goToUserHomeActivity(ivFirst.getContext(),userBean11.getUser_id());
                    }
                });

                final UserBean userBean2 = listBeans.get(1);
                if (userBean2.getRoom_id()!=0){
                    onLineSecond.setAnimation("lottie/trends_item_userhead_online.json");
                    onLineSecond.playAnimation();
                    onLineSecond.setVisibility(View.VISIBLE);
                }else {
                    onLineSecond.pauseAnimation();
                    onLineSecond.setVisibility(View.INVISIBLE);
                }
                GlideUtil.getInstance().loadCircleImageForHeadPortrait(ivSecond.getContext(), ivSecond,userBean2.getPortrait(),userBean2.getGender());
                tvSecondName.setText(userBean2.getNick_name());
                ivSecond.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LauncherActivity.goToUserHomeActivity(ivSecond.getContext(),userBean2.getUser_id());
                    }
                });
                tvSecondNum.setText(tvSecondNum.getContext().getString(R.string.jushang) + userBean2.getTotal_value());
                break;
            // With one user, only the first root stays visible; both ranked-value lines sit in
            // hidden slots.
            case 1:
                clFirstRoot.setVisibility(VISIBLE);
                clSecondRoot.setVisibility(GONE);
                clThirdRoot.setVisibility(GONE);

                final UserBean userBean1 = listBeans.get(0);
                tvFirstName.setText(userBean1.getNick_name());
                if (userBean1.getRoom_id()!=0){
                    onLineFirst.setAnimation("lottie/trends_item_userhead_online.json");
                    onLineFirst.playAnimation();
                    onLineFirst.setVisibility(View.VISIBLE);
                }else {
                    onLineFirst.pauseAnimation();
                    onLineFirst.setVisibility(View.INVISIBLE);
                }
                GlideUtil.getInstance().loadCircleImageForHeadPortrait(ivFirst.getContext(), ivFirst,userBean1.getPortrait(),userBean1.getGender());
                // As in the other branches, the listener reads the user id from the bean captured
                // here when tapped.
                ivFirst.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LauncherActivity.goToUserHomeActivity(ivFirst.getContext(),userBean1.getUser_id());
                    }
                });
                break;
        }
    }
}
