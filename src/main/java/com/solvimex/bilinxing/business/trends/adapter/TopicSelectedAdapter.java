/*
 * Renders chosen topics as "#name" chips in the same row layout that TopicHotAdapter uses. The
 * only difference is that the close icon is shown on every row here.
 */
package com.solvimex.bilinxing.business.trends.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.bean.TopicBean;

import java.util.List;

public class TopicSelectedAdapter extends BaseQuickAdapter<TopicBean, BaseViewHolder> {

    public TopicSelectedAdapter(List<TopicBean> data) {
        super(data);
        super.mLayoutResId = R.layout.item_trends_rlease_hot_topic;
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicBean item) {
        LinearLayout root = helper.getView(R.id.root);
        TextView tvTopicName = helper.getView(R.id.tvTopicName);
        ImageView ivClose = helper.getView(R.id.ivClose);
        tvTopicName.setText("#" + item.getTopic_name());
        // VISIBLE is set on every bind rather than left to the layout default, so the icon shows
        // whatever state the recycled view was left in.
        ivClose.setVisibility(View.VISIBLE);
    }

}
