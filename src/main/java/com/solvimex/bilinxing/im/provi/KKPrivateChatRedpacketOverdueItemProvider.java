/*
 * Shows a fixed centred notice, with no avatar or bubble, for an expired private red packet in the
 * item_private_chat_red_sys layout. The bind writes the main_message_hbwlqythzh resource into tv,
 * and the summary uses main_message_hbxx. Both strings come from the application context through
 * Utils, not from the item's own context.
 */
package com.solvimex.bilinxing.im.provi;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

import com.hjq.base.utils.Utils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.im.CustomizeMessageItemProvider;
import com.solvimex.bilinxing.im.mess.KKPrivateChatRedpacketOverdueMessage;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

public class KKPrivateChatRedpacketOverdueItemProvider extends CustomizeMessageItemProvider<KKPrivateChatRedpacketOverdueMessage> {

    public KKPrivateChatRedpacketOverdueItemProvider() {
        mConfig.showPortrait = false;
        mConfig.centerInHorizontal = true;
        mConfig.showPortrait = false;
        mConfig.showContentBubble = false;
    }

    @Override
    public void baisBindView(ViewHolder holder, int position, KKPrivateChatRedpacketOverdueMessage data, UiMessage message) {
        // The same text is written for every message of this type, because nothing from data or
        // message is read.
        holder.setText(R.id.tv, Utils.getContext().getString(R.string.main_message_hbwlqythzh));
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof KKPrivateChatRedpacketOverdueMessage;
    }

    @Override
    public Spannable getSummarySpannable(Context context, KKPrivateChatRedpacketOverdueMessage KKPrivateChatRedpacketOverdueMessage) {
        return new SpannableString(Utils.getContext().getString(R.string.main_message_hbxx));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_private_chat_red_sys;
    }
}
