/*
 * Shows a centred system line, without an avatar, for a private-chat red packet being claimed,
 * naming both the receiver and the sender. For each side, the displayed name is the im_you
 * resource when that side's id equals the logged-in user id from UserManager. Otherwise it is the
 * nickname carried in the IMbean payload. The two names fill the s_get_s_red format, and the
 * conversation summary uses main_message_hbxx.
 */
package com.solvimex.bilinxing.im.provi;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.widget.TextView;

import com.hjq.base.utils.Utils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.im.CustomizeMessageItemProvider;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.im.mess.KKPrivateChatRedpacketGetMessage;
import com.solvimex.bilinxing.manager.UserManager;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.Objects;

public class KKPrivateChatRedpacketGetItemProvider extends CustomizeMessageItemProvider<KKPrivateChatRedpacketGetMessage> {

    public KKPrivateChatRedpacketGetItemProvider() {
        mConfig.showPortrait = false;
        mConfig.centerInHorizontal = true;
        mConfig.showSummaryWithName = false;
    }

    @Override
    public void baisBindView(ViewHolder holder, int position, KKPrivateChatRedpacketGetMessage KKPrivateChatRedpacketGetMessage, UiMessage uiMessage) {
        IMbean mbean = KKPrivateChatRedpacketGetMessage.getmContent();

        TextView tv = holder.getView(R.id.tv);

        String suid;
        // getSuid() is joined to an empty string so that a numeric id compares as text with the
        // stored user id. For suid 42 and a viewer id of "42", the sender shown becomes im_you.
        if (Objects.equals(UserManager.getInstance().getUser_id(), "" + mbean.getSuid())) {
            suid = tv.getResources().getString(R.string.im_you);
        } else {
            suid = mbean.getSnn();
        }

        String ruid;
        // The receiver side follows the same rule with ruid and rnn, so when one user sends to
        // themselves both names become im_you.
        if (Objects.equals(UserManager.getInstance().getUser_id(), "" + mbean.getRuid())) {
            ruid = tv.getResources().getString(R.string.im_you);
        } else {
            ruid = mbean.getRnn();
        }

        // Argument order matters here: the receiver name fills the first placeholder and the
        // sender name fills the second.
        tv.setText(tv.getResources().getString(R.string.s_get_s_red, ruid, suid));
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof KKPrivateChatRedpacketGetMessage;
    }

    @Override
    public Spannable getSummarySpannable(Context context, KKPrivateChatRedpacketGetMessage KKGroupChatRedpacketMessage) {
        return new SpannableString(Utils.getContext().getString(R.string.main_message_hbxx));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_private_chat_red_sys;
    }
}
