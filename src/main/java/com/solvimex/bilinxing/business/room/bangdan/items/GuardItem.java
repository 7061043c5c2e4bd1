/*
 * Binds one guard-list user into a row of a multi-item list. The adapter takes the row layout from
 * getLayoutRes and calls convert with a reused holder. convert sets the portrait and name,
 * rebuilds the badge strip with one image per guard attribute, and writes a remaining-days line
 * from the first attribute.
 */
package com.solvimex.bilinxing.business.room.bangdan.items;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.util.CommonUtils;
import com.solvimex.bilinxing.util.DensityUtil;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.List;

public class GuardItem implements IMultiItem {
    /**
     * Set once in the constructor; convert reads it on every bind.
     */
    private UserBean userBean;

    public GuardItem(UserBean userBean) {
        this.userBean = userBean;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_bangdan_guard_list;
    }

    @Override
    public int getSpanSize() {
        return 0;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        ImageView iv_head = (ImageView) holder.find(R.id.iv_head);
        TextView tv_name = (TextView) holder.find(R.id.tv_name);
        TextView tv_desc = (TextView) holder.find(R.id.tv_desc);
        LinearLayout ll_badge = (LinearLayout) holder.find(R.id.ll_badge);
        // Only the row at position 0 gets a 2dp top margin; every other position resets it to 0,
        // so a recycled holder does not keep a margin from an earlier bind.
        if (holder.getAdapterPosition() == 0) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.setMargins(0, DensityUtil.dip2px(holder.itemView.getContext(), 2), 0, 0);
        } else {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
        }
        //头像
        GlideUtil.getInstance().loadCircleImageForHeadPortrait(iv_head.getContext(), iv_head, userBean.gethead(), userBean.getGender());
        tv_name.setText(userBean.getNick_name());
        // Clearing the strip and the text first matters because holders are reused. Without it,
        // badges from an earlier row would pile up and stale text would stay.
        ll_badge.removeAllViews();
        tv_desc.setText("");
        List<UserBean.GuardAttributeBean> guardlist = userBean.getGuard_attribute();
        if (CommonUtils.hasList(guardlist)) {
            int mCount = guardlist.size();
            for (int i = 0; i < mCount; i++) {
                UserBean.GuardAttributeBean guardBean = guardlist.get(i);
                ImageView iv = new ImageView(holder.itemView.getContext());
                // Each badge is a square sized by the qb_px_30 dimension, with a 10dp left gap
                // between badges.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) holder.itemView.getContext().getResources().getDimension(R.dimen.qb_px_30), (int) holder.itemView.getContext().getResources().getDimension(R.dimen.qb_px_30));
                layoutParams.setMargins(DensityUtil.dip2px(iv.getContext(), 10), 0, 0, 0);
                iv.setLayoutParams(layoutParams);
                GlideUtil.getInstance().loadImage(iv.getContext(), iv, guardBean.getGuard_img());
                ll_badge.addView(iv);
                // Only the first guard entry drives the remaining-days text. An empty list leaves
                // tv_desc blank.
                if (i == 0) {
                    // expire_time is treated as seconds and scaled to milliseconds. The gap to now
                    // is divided by 86,400,000, truncated toward zero, and then 1 is added.
                    // Example: an expiry 36 hours ahead gives 1 + 1 = 2; one 10 hours past gives 0
                    // + 1 = 1.
                    int days = (int) ((guardBean.getExpire_time() * 1000L - System.currentTimeMillis()) / (24 * 60 * 60 * 1000)) + 1;
                    // surplus_days receives the guard's name and the day count as text.
                    tv_desc.setText(tv_desc.getContext().getResources().getString(R.string.surplus_days, guardBean.getName(), days + ""));
                }
            }
        }
    }
}
