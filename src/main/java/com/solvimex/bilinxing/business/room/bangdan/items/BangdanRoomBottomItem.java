/*
 * Binds one ranked user row in a multi-type list. convert always sets the rank number and the root
 * view's top margin. When the user bean is present, it also fills the avatar (tapping it opens
 * that user's home page), the nickname, the wealth and charm level badges and the gender icon. It
 * also fills a score whose label and value depend on fromType: 0 shows the contribution total, 1
 * shows the charm total.
 */
package com.solvimex.bilinxing.business.room.bangdan.items;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.bean.WealthRankListBean;
import com.solvimex.bilinxing.util.DensityUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.LevelUtil;

public class BangdanRoomBottomItem implements IMultiItem {
    private UserBean userBean;
    /**
     * One-based position shown as text; 4 also controls the row's top margin.
     */
    private int ranking;
    private int fromType; //0:贡献榜 1：魅力榜

    public BangdanRoomBottomItem(UserBean userBean, int ranking, int fromType) {
        this.userBean = userBean;
        this.ranking = ranking;
        this.fromType = fromType;
    }
    @Override
    public int getLayoutRes() {
        return R.layout.item_bangdan_room_bottom;
    }

    @Override
    public int getSpanSize() {
        return 0;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        RelativeLayout itemRootView = holder.find(R.id.itemRootView);
        RelativeLayout rl_s = holder.find(R.id.rl_s);
        // The rank is shown as plain text, for example 7 becomes "7".
        holder.setText(R.id.tv_paiming, ranking +"");
        ImageView img_paiming_icon = holder.find(R.id.img_paiming_icon);
        if (userBean != null){
            // The gender value picks the placeholder avatar style and, further down, the gender
            // icon.
            int gender = userBean.getGender();
            GlideUtil.getInstance().loadCircleImageForHeadPortrait(img_paiming_icon.getContext(), img_paiming_icon, userBean.getPortrait(), gender);
            img_paiming_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转个人主页
                    LauncherActivity.goToUserHomeActivity(img_paiming_icon.getContext(), userBean.getUser_id());
                }
            });
            // An empty nickname clears the name text.
            if (!TextUtils.isEmpty(userBean.getNick_name())){
                holder.setText(R.id.tv_pm_name,userBean.getNick_name()+"");
            }else {
                holder.setText(R.id.tv_pm_name,"");
            }
            ImageView ivWealth = holder.find(R.id.ivWealth);
            ImageView ivCharm = holder.find(R.id.ivCharm);
            // LevelUtil maps the raw wealth balance to a level entry whose image is the badge.
            WealthRankListBean.ListBean wealth = LevelUtil.getWealth(userBean.getWealth_balance());
            // No wealth level found for the balance means the image is cleared. Charm below works
            // the same way.
            if (wealth != null){
                GlideUtil.getInstance().loadImage(ivWealth.getContext(), ivWealth, wealth.getImage());
            }else {
                ivWealth.setImageDrawable(null);
            }
            WealthRankListBean.ListBean charm = LevelUtil.getCharm(userBean.getCharm_balance());
            if (charm != null){
                GlideUtil.getInstance().loadImage(ivCharm.getContext(), ivCharm, charm.getImage());
            }else {
                ivCharm.setImageDrawable(null);
            }
            ImageView ivGender = holder.find(R.id.ivGender);
            // Any gender above 1 shows the girl icon. 1, 0 or a negative value shows the boy icon.
            // For example, 2 gives girl and 1 gives boy.
            if (gender > 1){
                ivGender.setImageDrawable(ivGender.getContext().getResources().getDrawable(R.drawable.gender_girl_trends));
            }else {
                ivGender.setImageDrawable(ivGender.getContext().getResources().getDrawable(R.drawable.gender_boy_trends));
            }


            TextView tvType = holder.find(R.id.tvType);
            TextView tvGongxian = holder.find(R.id.tv_meilizhi);
            // A fromType other than 0 or 1 leaves both the label and the score view as they were.
            switch (fromType){
                case 0:
                    tvType.setText(tvType.getContext().getString(R.string.gongxianzhi));
                    if (String.valueOf(userBean.getDevote_diamond_total()) != null || String.valueOf(userBean.getDevote_diamond_total()).length() == 0){
                        // The diamond total is written as text, for example 1200 becomes "1200".
                        tvGongxian.setText(userBean.getDevote_diamond_total() + "");
                    }
                    break;
                case 1:
                    tvType.setText(tvType.getContext().getString(R.string.me_personal_homepage_mlz));

                    if (String.valueOf(userBean.getTotal_charm_value()) != null || String.valueOf(userBean.getTotal_charm_value()).length() == 0){
                        // The charm total is written the same way under the charm label.
                        tvGongxian.setText(userBean.getTotal_charm_value() + "");
                    }
                    break;
            }



        }
        // Only the row ranked 4 gets a 12dp top margin. Every other rank gets no top margin.
        if (ranking == 4){
            // The cast requires the root view to be a direct RecyclerView child. Both branches set
            // the margins because rows are reused: a view that last showed rank 4 would otherwise
            // keep its 12dp gap at another rank.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemRootView.getLayoutParams();
            layoutParams.setMargins(0, DensityUtil.dip2px(itemRootView.getContext(),12),0, 0);

        }else {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemRootView.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
        }

    }
}
