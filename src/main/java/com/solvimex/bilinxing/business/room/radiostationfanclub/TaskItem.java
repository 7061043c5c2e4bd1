/*
 * Binds one task row: the icon, title and subtitle come from the bean, and a status pill takes its
 * text, text colour and background from is_complete.
 */
package com.solvimex.bilinxing.business.room.radiostationfanclub;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.business.room.radiostationfanclub.bean.TaskListBean;
import com.solvimex.bilinxing.util.GlideUtil;

public class TaskItem implements IMultiItem {

    private TaskListBean.ListBean listBean;

    /**
     * The bean is read again on every convert call, so changes made to it show up once the adapter
     * rebinds the row.
     */
    public TaskItem(TaskListBean.ListBean listBean) {
        this.listBean = listBean;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_radiostation_fanclub_task;
    }

    @Override
    public void convert(BaseViewHolder helper) {
        ImageView ivIcon = helper.find(R.id.ivIcon);
        TextView tvTitle = helper.find(R.id.tvTitle);
        TextView tvContent = helper.find(R.id.tvContent);
        TextView tvStatus = helper.find(R.id.tvStatus);

        GlideUtil.getInstance().loadImage(ivIcon.getContext(),ivIcon,listBean.getImage());
        tvTitle.setText(listBean.getTitle());
        tvContent.setText(listBean.getSubtitle());

        // Only 1 counts as complete. Any other value, such as 0 or 2, shows the weiwancheng text
        // in white on the fe74c7 background.
        if (listBean.getIs_complete() == 1) {
            tvStatus.setText(tvStatus.getContext().getString(R.string.main_my_ywc));
            tvStatus.setTextColor(tvStatus.getContext().getResources().getColor(R.color.color_66FFFFFF));
            tvStatus.setBackground(ContextCompat.getDrawable(tvStatus.getContext(),R.drawable.shape_solid_66fe74c7_c14));
        } else {
            tvStatus.setText(tvStatus.getContext().getString(R.string.weiwancheng));
            tvStatus.setTextColor(tvStatus.getContext().getResources().getColor(R.color.white));
            tvStatus.setBackground(ContextCompat.getDrawable(tvStatus.getContext(),R.drawable.shape_solid_fe74c7_c14));
        }
    }

    /**
     * Every task row reports a span size of 0.
     */
    @Override
    public int getSpanSize() {
        return 0;
    }
}
