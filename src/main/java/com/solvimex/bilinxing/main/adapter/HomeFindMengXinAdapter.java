/*
 * Binds each user entry in a BaseQuickAdapter list. A row shows a circular avatar from the first
 * image, a gender badge and new-star label styled by the gender code, the nickname, the province,
 * and a level view built from the wealth and charm numbers. Tapping the row opens that user's home
 * page through LauncherActivity, using the context given at construction.
 */
package com.solvimex.bilinxing.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.bean.HomeFindMengXinBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.NewAgeMoneyView;

import java.util.List;

public class HomeFindMengXinAdapter extends BaseQuickAdapter<HomeFindMengXinBean.ListBean, BaseViewHolder> {
    /**
     * This context is used later by the click listener to open the user page.
     */
    private Context context;

    public HomeFindMengXinAdapter(int layoutResId, @Nullable List<HomeFindMengXinBean.ListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeFindMengXinBean.ListBean item) {
        ImageView ivHead = helper.getView(R.id.ivHead);
        LinearLayout llXingBie = helper.getView(R.id.llXingBie);
        ImageView ivXingBie = helper.getView(R.id.ivXingBie);
        TextView tvXingBie = helper.getView(R.id.tvXingBie);
        TextView tvNickName = helper.getView(R.id.tvNickName);
        TextView tvAddress = helper.getView(R.id.tvAddress);
        NewAgeMoneyView amv = helper.getView(R.id.amv);
        ImageView ivNewStarLabel = helper.getView(R.id.ivNewStarLabel);
        List<String> images = item.getImages();
        // Only the first image is used. When it is missing or empty, no load is made and the
        // avatar is left blank.
        ivHead.setImageDrawable(null);
        if (images != null && images.size() > 0) {
            String head = images.get(0);
            if (!Utlis.isEmp(head)) {
                GlideUtil.getInstance().loadCircleImage(ivHead.getContext(), ivHead, head);
            }
        }
        int gender = item.getGender();
        // Gender code 2 selects the female styling; any other value, including 0 or an unset
        // field, takes the male branch.
        if (gender == 2) {
            // 女生
            llXingBie.setBackground(ContextCompat.getDrawable(llXingBie.getContext(), R.drawable.shape_gender_female_bg));
            ivXingBie.setImageResource(R.drawable.home_find_xindong_female);
            tvXingBie.setText("女");
            ivNewStarLabel.setImageResource(R.drawable.home_find_mengxin_xinxing_female);
        } else {
            // 男生
            llXingBie.setBackground(ContextCompat.getDrawable(llXingBie.getContext(), R.drawable.shape_gender_male_bg));
            ivXingBie.setImageResource(R.drawable.home_find_xindong_male);
            tvXingBie.setText("男");
            ivNewStarLabel.setImageResource(R.drawable.home_find_mengxin_xinxing_male);
        }
        tvNickName.setText(item.getNickname());
        tvAddress.setText(item.getProvince());
        long wealth_num = item.getWealth_num();
        long charmNum = item.getCharm_num();
        // NewAgeMoneyView takes a UserBean, so a new one is filled with only this entry's two
        // balances. Its other fields keep their defaults.
        UserBean userBean = new UserBean();
        userBean.setWealth_balance(wealth_num);
        userBean.setCharm_balance(charmNum);
        amv.setUserLevelForHomeMengxin(userBean, false, false);

        // A new listener is set on every bind, so a recycled row always opens the user it
        // currently shows. The user id is passed as a string.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LauncherActivity.goToUserHomeActivity(context, item.getUser_id() + "");
            }
        });
    }
}
