/*
 * Renders topics as "#name" chips in the same row layout that TopicSelectedAdapter uses, with the
 * close icon hidden on every row so each chip shows only the tag text.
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

public class TopicHotAdapter extends BaseQuickAdapter<TopicBean, BaseViewHolder> {

    public TopicHotAdapter(List<TopicBean> data) {
        super(data);
        super.mLayoutResId = R.layout.item_trends_rlease_hot_topic;
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicBean item) {
        LinearLayout root = helper.getView(R.id.root);
        TextView tvTopicName = helper.getView(R.id.tvTopicName);
        ImageView ivClose = helper.getView(R.id.ivClose);
        tvTopicName.setText("#" + item.getTopic_name());
        // The layout is shared with the selected-topic rows, so GONE is set on every bind; a
        // recycled row never keeps a visible close icon.
        ivClose.setVisibility(View.GONE);
    }

}
