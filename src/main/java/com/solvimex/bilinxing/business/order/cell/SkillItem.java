/*
 * Adapter item that binds one skill bean into the item_order_new_skill row and wires two click
 * targets. It fills the image, the name, the label, the price and a formatted unit. It hides the
 * order button when the skill belongs to the logged-in user. The order button reports the bean
 * through the CompleteListener. A tap on the row opens the skill detail page, but only when
 * fromType is "userhome".
 */
package com.solvimex.bilinxing.business.order.cell;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.business.order.bean.OrderSkillBean;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.Objects;

public class SkillItem implements IMultiItem {

    /**
     * Identifies the screen that created the item, and only the row-click handler reads it.
     */
    private String fromType;
    private OrderSkillBean bean;

    /**
     * May be null, in which case tapping the order button does nothing.
     */
    private CompleteListener completeListener;

    public SkillItem(String fromType, OrderSkillBean bean, CompleteListener completeListener) {
        this.fromType = fromType;
        this.bean = bean;
        this.completeListener = completeListener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_order_new_skill;
    }

    @Override
    public int getSpanSize() {
        return 0;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder) {
        ConstraintLayout rootView = (ConstraintLayout) baseViewHolder.find(R.id.rootView);
        ImageView ivSkill = (ImageView) baseViewHolder.find(R.id.ivSkill);
        TextView tvSkillName = (TextView) baseViewHolder.find(R.id.tvSkillName);
        TextView tvSkillLabel = (TextView) baseViewHolder.find(R.id.tvSkillLabel);
        TextView tvNum = (TextView) baseViewHolder.find(R.id.tvNum);
        TextView tvUnit = (TextView) baseViewHolder.find(R.id.tvUnit);
        TextView tvPlaceOrder = (TextView) baseViewHolder.find(R.id.tvPlaceOrder);

        ViewGroup.LayoutParams itemviewItemLayoutParams = rootView.getLayoutParams();
        RecyclerView.LayoutParams itemviewLayoutParams = (RecyclerView.LayoutParams) itemviewItemLayoutParams;
        baseViewHolder.getBindingAdapterPosition();

        // Loads the skill image with rounded corners, using the qb_px_10 dimension in pixels as
        // the radius.
        GlideUtil.getInstance().loadCornerImage(ivSkill.getContext(), ivSkill, bean.getItem_img(), ivSkill.getResources().getDimensionPixelSize(R.dimen.qb_px_10));
        tvSkillName.setText(bean.getItem_name());
        tvSkillLabel.setText(bean.getLabel_name());
        tvNum.setText(bean.getPrice());
        // The single_spec value is inserted into the zanshiunit string resource to form the unit
        // text.
        tvUnit.setText(String.format(tvUnit.getContext().getString(R.string.zanshiunit), bean.getSingle_spec()));

        // Objects.equals also counts two null IDs as equal, which hides the button in that case
        // too.
        if (Objects.equals(bean.getUser_id(), UserManager.getInstance().getUser_id())) {
            tvPlaceOrder.setVisibility(View.GONE);
        } else {
            tvPlaceOrder.setVisibility(View.VISIBLE);
        }

        // The listener is set on every bind, so a recycled row always reports its current bean.
        tvPlaceOrder.setOnClickListener(view -> {
            if (completeListener != null) {
                completeListener.complete(bean);
            }
        });
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean == null) return;
                // fromType values other than "userhome" fall through with no action.
                switch (fromType) {
                    case "userhome":
                        // open the skill detail page for this skill
                        if (bean == null) break;
                        // The detail page receives the item ID, the owner's user ID and the
                        // user-item ID under these keys.
                        Bundle bundle = new Bundle();
                        bundle.putString("item_id", bean.getItem_id());
                        bundle.putString("accompany_user_id", bean.getUser_id());
                        bundle.putString("user_item_id", bean.getUser_item_id());
                        LauncherActivity.goToOrderSkillDetailActivity(view.getContext(), bundle);
                        break;
                }
            }
        });
    }
}
