/*
 * Binds each TopicBean to one row of a list layout, showing only the topic name as plain text with
 * no "#" prefix; BaseQuickAdapter holds the data list and calls convert for each row it displays.
 */
package com.solvimex.bilinxing.business.trends.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.bean.TopicBean;

import java.util.List;

public class TopicForItemAdapter extends BaseQuickAdapter<TopicBean, BaseViewHolder> {

    public TopicForItemAdapter(List<TopicBean> data) {
        super(data);
        super.mLayoutResId = R.layout.item_trends_topic_for_list;
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicBean item) {
        TextView tvTopicName = helper.getView(R.id.tvTopicName);
        tvTopicName.setText(item.getTopic_name());

    }
}
