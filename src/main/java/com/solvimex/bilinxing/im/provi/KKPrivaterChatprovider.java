/*
 * Shows a centred line without an avatar in private_chat_user_item. Its text depends on whether
 * the logged-in user is the user named in the payload. When the IMbean carries a nested
 * msgContent, that object supplies the user id and both tip texts. Otherwise the IMbean's own
 * fields are used.
 */
package com.solvimex.bilinxing.im.provi;

import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.im.CustomizeMessageItemProvider;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.im.mess.KKPrivaterChatMessage;
import com.solvimex.bilinxing.manager.UserManager;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

public class KKPrivaterChatprovider extends CustomizeMessageItemProvider<KKPrivaterChatMessage> {

    public KKPrivaterChatprovider() {
        mConfig.showPortrait = false;
        mConfig.centerInHorizontal = true;
        mConfig.showSummaryWithName = false;
    }

    @Override
    public void baisBindView(ViewHolder holder, int position, KKPrivaterChatMessage KKPrivaterChatMessage, UiMessage message) {

        TextView textView = holder.getView(R.id.private_text);

        IMbean mIMbean = KKPrivaterChatMessage.getmContent();

        // The nested object takes priority whenever it is present.
        if (mIMbean.getMsgContent() != null){

            /*
             * 判断此用户是否为本人
             */
            if (mIMbean.getMsgContent().getUserid().equals(UserManager.user_id)) {
                // With nested content, the viewer sees tips and everyone else sees utips.
                textView.setText(mIMbean.getMsgContent().getTips());

            } else {
                textView.setText(mIMbean.getMsgContent().getUtips());
            }
        } else {

            // Without nested content the choice is reversed: the viewer sees utips and everyone
            // else sees tips.
            if (mIMbean.getUserid().equals(UserManager.user_id)) {
                textView.setText(mIMbean.getUtips());

            } else {
                textView.setText(mIMbean.getTips());
            }
        }


    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof KKPrivaterChatMessage;
    }

    @Override
    public int getLayoutId() {
        return R.layout.private_chat_user_item;
    }
}
