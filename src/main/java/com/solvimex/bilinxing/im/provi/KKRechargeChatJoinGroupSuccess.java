/*
 * Shows a centred group-join notice, without an avatar, in group_check_item: the payload nickname
 * goes in group_text and the add_group resource in group_item. Tapping the nickname opens that
 * user's home screen through LauncherActivity. This happens only when the payload carries a
 * non-empty user id.
 */
package com.solvimex.bilinxing.im.provi;

import android.view.View;
import android.widget.TextView;

import com.hjq.base.utils.Utils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.im.CustomizeMessageItemProvider;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.im.mess.KKJoinGroupSuccess;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

/**
 *    desc   : 融云消息提供者
 */
public class KKRechargeChatJoinGroupSuccess extends CustomizeMessageItemProvider<KKJoinGroupSuccess> {

    public KKRechargeChatJoinGroupSuccess() {
        mConfig.showPortrait = false;
        mConfig.centerInHorizontal = true;
        mConfig.showSummaryWithName = false;
    }

    @Override
    public void baisBindView(ViewHolder holder, int position, KKJoinGroupSuccess KKJoinGroupSuccess, UiMessage message) {
        IMbean mIMbean = KKJoinGroupSuccess.getmContent();

        TextView tv = holder.getView(R.id.group_text);
        tv.setText(mIMbean.getNickname());

        TextView tvItem = holder.getView(R.id.group_item);
        tvItem.setText(Utils.getContext().getApplicationContext().getString(R.string.add_group));

        // A new listener is set on every bind and replaces the one from any earlier message on a
        // recycled holder, so a tap always acts on the current payload.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Null and empty ids are both skipped, so a tap does nothing for a payload without
                // a user id.
                if (mIMbean.getUser_id() != null && !mIMbean.getUser_id().equals("")) {
                    // The launch uses the application context from Utils rather than the tapped
                    // view's context.
                    LauncherActivity.goToUserHomeActivity(Utils.getContext().getApplicationContext(), mIMbean.getUser_id());
                }
            }
        });

    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof KKJoinGroupSuccess;
    }


    @Override
    public int getLayoutId() {
        return R.layout.group_check_item;
    }
}
