/*
 * Binds one joined fan club onto a badge list row. From the shared level table it works out the
 * club's current level, then draws the level labels, progress bar, shortfall text and badge image.
 * The row changes no server state itself. Its action, more and delete controls post MessageBeans
 * with codes 88, 83 and 84 on the default EventBus for the hosting list to handle. The open flag
 * and worn status live on itemBean, so each rebind after notifyDataSetChanged redraws them.
 */
package com.solvimex.bilinxing.business.my.fanclub;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.business.room.radiostationfanclub.BadgeShowCell;
import com.solvimex.bilinxing.business.room.radiostationfanclub.bean.LevelListBean;
import com.solvimex.bilinxing.business.room.radiostationfanclub.bean.MyJoinFansClubBean;
import com.solvimex.bilinxing.util.BigDecimalUtil;
import com.solvimex.bilinxing.util.CovertUtil;
import com.solvimex.bilinxing.util.DensityUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.widget.shadow.ShadowLayout;
import com.shehuan.niv.NiceImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyBadgeItem implements IMultiItem {

    /**
     * Public because the list screen reads its fans_id and rewrites its status and open flag
     * before rebinding.
     */
    public MyJoinFansClubBean.ListBean itemBean;
    /**
     * Entries are treated as ascending levels: when an entry matches, the entry after it supplies
     * the next level's number and minimum.
     */
    private List<LevelListBean.ListBean> listBeanList;

    public MyBadgeItem(MyJoinFansClubBean.ListBean itemBean, List<LevelListBean.ListBean> listBeanList) {
        this.itemBean = itemBean;
        this.listBeanList = listBeanList;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        ShadowLayout shadowLayout = holder.find(R.id.shadowLayout);
        NiceImageView niceHead = holder.find(R.id.niceHead);
        TextView tvNickName = holder.find(R.id.tvNickName);
        BadgeShowCell cellBadge = holder.find(R.id.cellBadge);
        TextView tvTodayGrowthValue = holder.find(R.id.tvTodayGrowthValue);
        TextView tvProgress = holder.find(R.id.tvProgress);
        TextView tvUpgradeValue = holder.find(R.id.tvUpgradeValue);
        ProgressBar progressBar = holder.find(R.id.progressBar);
        TextView tvLevelLeft = holder.find(R.id.tvLevelLeft);
        TextView tvLevelRight = holder.find(R.id.tvLevelRight);
        ImageView ivMore = holder.find(R.id.ivMore);
        TextView tvAction = holder.find(R.id.tvAction);
        RelativeLayout rlDelete = holder.find(R.id.rlDelete);
        RelativeLayout vEmpty = holder.find(R.id.vEmpty);

        ivMore.setColorFilter(ivMore.getContext().getResources().getColor(R.color.color_FE74C7));

        if (itemBean != null) {
            MyJoinFansClubBean.ListBean.UserInfoBean user_info = itemBean.getUser_info();
            GlideUtil.getInstance().loadCircleImageForHeadPortrait(niceHead.getContext(), niceHead, user_info.getAvatar(), user_info.getGender());
            tvNickName.setText(user_info.getNickname());
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) shadowLayout.getLayoutParams();
        // The first bind of a recycled view stores that layout's original margins in a tag keyed
        // by the layout's id. Later binds at other positions restore those numbers instead of
        // keeping the first row's margins.
        if (shadowLayout.getTag(R.id.shadowLayout) == null) {
            shadowLayout.setTag(R.id.shadowLayout, new int[]{layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin});
        }
        if (holder.getAdapterPosition() == 0) {
            // The first row gets 7dp left, top and right margins, converted through DensityUtil,
            // and a bottom margin of 8 unconverted pixels.
            layoutParams.setMargins(DensityUtil.dip2px(shadowLayout.getContext(), 7), DensityUtil.dip2px(shadowLayout.getContext(), 7), DensityUtil.dip2px(shadowLayout.getContext(), 7), 8);
            shadowLayout.setLayoutParams(layoutParams);
        } else {
            int[] defaultMargins = (int[]) shadowLayout.getTag(R.id.shadowLayout);
            layoutParams.setMargins(defaultMargins[0], defaultMargins[1], defaultMargins[2], defaultMargins[3]);
            shadowLayout.setLayoutParams(layoutParams);
        }
        tvTodayGrowthValue.setText("+" + this.itemBean.getIntimate_today());
        int intimate = itemBean.getIntimate();
        // Every level is scanned and each matching branch overwrites the views. For example, with
        // levels 1 at [0,100), 2 at [100,300) and 3 from 300, an intimacy of 150 matches level 2.
        // That shows "2" and "3", the text "150/300", a bar at 50/200 = 250000 of 1000000, and a
        // shortfall of 300 - 150 = 150.
        if (listBeanList != null && listBeanList.size() > 0) {
            int size = listBeanList.size();
            for (int i = 0; i < size; i++) {
                LevelListBean.ListBean listBean = listBeanList.get(i);
                // The last entry with intimacy at or above its minimum is the top level. Both
                // labels show that level, the bar is full, and the progress text is hidden.
                if (i == size - 1 && intimate >= listBean.getMin_value()) {
                    /*处于最高级*/
                    tvLevelLeft.setText(String.format(tvLevelLeft.getContext().getString(R.string.lvfjkldsjflsdjlf), "" + listBean.getLevel()));
                    tvLevelRight.setText(String.format(tvLevelRight.getContext().getString(R.string.lvfjkldsjflsdjlf), "" + listBean.getLevel()));
                    tvUpgradeValue.setText(tvUpgradeValue.getContext().getString(R.string.common_yijingdaodazuigaodengji));
                    progressBar.setMax(100);
                    progressBar.setProgress(100);
                    tvProgress.setVisibility(View.INVISIBLE);

                    cellBadge.setBadgeData(listBean.getImage(), itemBean.getFans_name());
                } else if (intimate >= listBean.getMin_value() && intimate < listBean.getMax_value()) {
                    tvLevelLeft.setText(String.format(tvLevelLeft.getContext().getString(R.string.lvfjkldsjflsdjlf), "" + listBean.getLevel()));
                    tvLevelRight.setText(String.format(tvLevelRight.getContext().getString(R.string.lvfjkldsjflsdjlf), "" + listBeanList.get(i + 1).getLevel()));
                    this.setProgressData(intimate - listBean.getMin_value(), listBean.getMax_value() - listBean.getMin_value(), progressBar);
                    tvProgress.setText(intimate + "/" + listBean.getMax_value());
                    tvProgress.setVisibility(View.VISIBLE);
                    int sh = listBeanList.get(i + 1).getMin_value() - intimate;
                    tvUpgradeValue.setText(String.format(tvUpgradeValue.getContext().getString(R.string.shengjihaichaxqinmidu), "" + sh));

                    cellBadge.setBadgeData(listBean.getImage(), itemBean.getFans_name());
                } else if (intimate >= listBean.getMin_value() && intimate == listBean.getMax_value()) {
                    tvLevelLeft.setText(String.format(tvLevelLeft.getContext().getString(R.string.lvfjkldsjflsdjlf), "" + listBean.getLevel()));
                    tvLevelRight.setText(String.format(tvLevelRight.getContext().getString(R.string.lvfjkldsjflsdjlf), "" + listBeanList.get(i + 1).getLevel()));
                    this.setProgressData(intimate, listBean.getMax_value() - listBean.getMin_value(), progressBar);
                    tvProgress.setText(intimate + "/" + listBean.getMax_value());
                    tvProgress.setVisibility(View.VISIBLE);
                    int sh = listBeanList.get(i + 1).getMin_value() - listBean.getMax_value();
                    tvUpgradeValue.setText(String.format(tvUpgradeValue.getContext().getString(R.string.shengjihaichaxqinmidu), "" + sh));

                    cellBadge.setBadgeData(listBean.getImage(), itemBean.getFans_name());
                }
            }
        }
        // Status 1 draws the remove label in white on a filled pink shape; any other status draws
        // the wear label in pink on white.
        if (itemBean.getStatus() == 1) {
            tvAction.setText(tvAction.getContext().getString(R.string.xiexia));
            tvAction.setTextColor(tvAction.getContext().getResources().getColor(R.color.white));
            tvAction.setBackground(ContextCompat.getDrawable(tvAction.getContext(), R.drawable.shape_solid_fe74c7_c25));
        } else {
            tvAction.setText(tvAction.getContext().getString(R.string.peidaiiiiiiii));
            tvAction.setTextColor(tvAction.getContext().getResources().getColor(R.color.color_FE74C7));
            tvAction.setBackground(ContextCompat.getDrawable(tvAction.getContext(), R.drawable.shape_solid_ffffff_c24));
        }
        // The overlay's visibility is set again on every bind from the bean's open flag, because
        // recycled views keep the last row's state.
        if (itemBean.isOpen()) {
            vEmpty.setVisibility(View.VISIBLE);
        } else {
            vEmpty.setVisibility(View.GONE);
        }
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageBean messageBean = new MessageBean();
                messageBean.setMes_code(88);
                messageBean.setBean(itemBean);
                EventBus.getDefault().post(messageBean);
            }
        });
        // Tapping the open overlay only closes it locally; no event is posted.
        vEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemBean.isOpen()) {
                    vEmpty.setVisibility(View.GONE);
                    itemBean.setOpen(false);
                }
            }
        });
        // Flips this row's open flag and overlay first, then posts code 83 so the list closes
        // every other row.
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemBean.isOpen()) {
                    vEmpty.setVisibility(View.GONE);
                    itemBean.setOpen(false);
                } else {
                    vEmpty.setVisibility(View.VISIBLE);
                    itemBean.setOpen(true);
                }
                MessageBean messageBean = new MessageBean();
                messageBean.setMes_code(83);
                messageBean.setBean(itemBean);
                EventBus.getDefault().post(messageBean);
            }
        });
        rlDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageBean messageBean = new MessageBean();
                messageBean.setMes_code(84);
                messageBean.setBean(itemBean);
                EventBus.getDefault().post(messageBean);
            }
        });

    }

    /**
     * Divides the current value by the maximum to 9 decimal places, scales the result by 1000000
     * and uses 1000000 as the bar's maximum. For example, 50 of 200 gives 0.25, and the bar is set
     * to 250000.
     */
    private void setProgressData(int CurrentValue, int Max, ProgressBar indexProgressBarView) {
        /*进度按比例换算到 0 ~ 1000000 的范围*/
        int ks = CovertUtil.doubleToInt(BigDecimalUtil.divide(CovertUtil.convertToDouble(String.valueOf(CurrentValue), 0),
                CovertUtil.convertToDouble(String.valueOf(Max), 0), 9) * 1000000);
        indexProgressBarView.setMax(1000000);
        indexProgressBarView.setProgress(ks);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_fanclub_my_badge;
    }

    @Override
    public int getSpanSize() {
        return 0;
    }
}
