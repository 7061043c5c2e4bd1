/*
 * Adapter item that binds one review bean into an OrderEvaluateCell inside the item_order_evalate
 * row layout.
 */
package com.solvimex.bilinxing.business.order.cell;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.business.order.bean.OrderCommentBean;

public class OrderEvaluateItem implements IMultiItem {

    private OrderCommentBean.ListBean bean;

    public OrderEvaluateItem(OrderCommentBean.ListBean bean) {
        this.bean = bean;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_order_evalate;
    }

    @Override
    public int getSpanSize() {
        // Returns 0 as the span size, the same as SkillItem.
        return 0;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder) {
        OrderEvaluateCell cell = (OrderEvaluateCell) baseViewHolder.find(R.id.cellOrderEvaluate);
        OrderCommentBean.ListBean.UserBean user = bean != null ? bean.getUser() : null;
        // When the bean or its user is null it returns without binding, so a recycled row keeps
        // the previous row's content.
        if (bean == null || user == null) return;
        // created_at is in seconds and is scaled to milliseconds for the cell, so 60 becomes
        // 60000.
        long createdAt = bean.getCreated_at() * 1000L;
        cell.setData(user.getAvatar(), user.getNickname(), createdAt, bean.getStar(), bean.getComment(), true);
    }
}
